/*
 * Returns its argument as given, null included.
 */
package ads.core;

public class TextUtil {
    public static String ensureText(String s){
        return s;
    }
}
