package ads.core;

import android.text.TextUtils;

public class TextUtil {
    public static String ensureText(String s){
        if(TextUtils.isEmpty(s)){
        }
        // The input is returned as given, so null and empty strings pass through.
        return s;
    }
}
