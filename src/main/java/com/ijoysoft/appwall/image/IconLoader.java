/*
 * Loads a gift icon from an asset path synchronously, on the calling thread, and sets it on the
 * view.
 */
package com.ijoysoft.appwall.image;

import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class IconLoader {
    /**
     * Sets a gift's icon, a picture in the app's assets named by the gift list.
     */
    public static void load(ImageView view, String icon) {
        try (InputStream in = view.getContext().getAssets().open(icon)) {
            view.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            // A missing asset leaves the view's current image untouched.
            Log.w("GiftIcon", "no icon " + icon);
        }
    }
}
