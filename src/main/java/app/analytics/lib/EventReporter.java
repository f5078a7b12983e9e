/*
 * A single static pass-through to MobclickAgent.onEvent, so callers need not depend on the
 * analytics library directly.
 */
package app.analytics.lib;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Hands an event to the analytics library: the page is its event id, the event its label.
 */
public class EventReporter {
    public static void onEvent(Context context, String page, String event) {
        MobclickAgent.onEvent(context, page, event);
    }
}
