/*
 * Opens a URL with a view intent from any context, and writes a warning instead of failing when no
 * app can handle it.
 */
package com.ijoysoft.appwall.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class LinkOpener {
    /**
     * Opens a link, such as a store page; where nothing can open it, only a log line is written.
     */
    public static void open(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // An intent started from a context that is not an activity must carry the new-task flag,
        // or startActivity throws; an activity starts it in its own task instead.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("OpenLink", "nothing opens " + url);
        }
    }
}
