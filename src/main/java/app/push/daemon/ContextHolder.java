/*
 * Keeps the context given at construction for subclasses to use.
 */
package app.push.daemon;

import android.content.Context;

public class ContextHolder {

    protected Context appContext;

    public ContextHolder(Context context) {
        appContext = context;
    }

}
