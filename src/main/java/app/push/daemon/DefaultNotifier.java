/*
 * Builds and shows a push notification from a PushConfig. It picks one of the configured text
 * resources, either at random without repeats or in turn, decodes bracketed hex escapes in it, and
 * attaches a tap intent aimed at the configured target class or the app's launch activity. Choices
 * are remembered in the preference_push preferences so the next notification continues the
 * sequence. Every notification uses the same id, so a new one replaces any still shown.
 */
package app.push.daemon;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class DefaultNotifier implements Notifier {
    /**
     * The kind of target class decides the PendingIntent: a Service, Activity or BroadcastReceiver
     * subclass each gets the matching factory, checked in that order. Any other class, or none,
     * falls back to the launch intent. Each intent carries the text index as extra data.
     */
    private PendingIntent createContentIntent(Context context, int notifyId, PushConfig config) {
        PendingIntent intent = null;
        Class<?> clazz = config.getTargetClass();
        if (clazz != null) {
            if (Service.class.isAssignableFrom(clazz)) {
                Intent resultIntent = new Intent(context, clazz);
                resultIntent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                resultIntent.setAction("PUSH_NOTIFICATION_ACTION");
                resultIntent.putExtra("PUSH_NOTIFICATION_DATA", notifyId);
                // The request code is the current time cut to int, so intents built at different
                // times are not treated as one PendingIntent.
                intent = PendingIntent.getService(context, (int) System.currentTimeMillis(), resultIntent, 0);
            } else if (Activity.class.isAssignableFrom(clazz)) {
                Intent resultIntent = new Intent(context, clazz);
                resultIntent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                resultIntent.setAction("PUSH_NOTIFICATION_ACTION");
                resultIntent.putExtra("PUSH_NOTIFICATION_DATA", notifyId);
                intent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), resultIntent, 0);
            } else if (BroadcastReceiver.class.isAssignableFrom(clazz)) {
                Intent resultIntent = new Intent(context, clazz);
                resultIntent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                resultIntent.setAction("PUSH_NOTIFICATION_ACTION");
                resultIntent.putExtra("PUSH_NOTIFICATION_DATA", notifyId);
                intent = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), resultIntent, 0);
            }

        }
        // When the package has no launch intent, getLaunchIntentForPackage returns null, setFlags
        // throws, and the catch leaves the result null.
        if (intent == null) {
            try {
                Intent resultIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                resultIntent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                resultIntent.setAction("PUSH_NOTIFICATION_ACTION");
                resultIntent.putExtra("PUSH_NOTIFICATION_DATA", notifyId);
                intent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), resultIntent, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return intent;
    }

    @Override
    public void showNotification(Context context, PushConfig config) {
        if (config == null) return;
        int[] textResIds = config.getTextResIds();
        // With no texts, nothing is shown and no selection state changes.
        if (textResIds == null || textResIds.length == 0) {
            return;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // A resource id of zero means unset, so the title, small icon and large icon are each
        // skipped when zero.
        if (config.getTitleRes() != 0) {
            builder.setContentTitle(context.getString(config.getTitleRes()));
        }
        // The chosen index also becomes the extra data of the tap intent.
        int index = selectTextIndex(context, config);
        String text = decodeHexEscapes(context.getString(textResIds[index]));
        builder.setContentText(text);
        builder.setTicker(text);
        builder.setContentIntent(createContentIntent(context, index, config));
        if (config.getIconRes() != 0) {
            builder.setSmallIcon(config.getIconRes());
        }
        if (config.getLargeIconRes() != 0) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), config.getLargeIconRes()));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            builder.setPriority(NotificationCompat.PRIORITY_LOW);
        }
        builder.setAutoCancel(true);
        builder.setOngoing(false);
        builder.setShowWhen(true);
        builder.setWhen(System.currentTimeMillis());
        builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(963852, builder.build());
    }

    private int selectTextIndex(Context context, PushConfig config) {
        if (config.isRandomText()) {
            return pickRandomIndex(context, config);
        }
        return pickRecycledIndex(context, config);
    }

    /**
     * Cycles through the texts in order. The stored value is the last index plus the sum of the
     * current texts' hash codes, so reading it back gives next = last index + 1. Example with
     * three texts and last index 2: next is 3, which is out of range, so index 0 is used and 0 +
     * hash is stored. If the texts change, the sum changes, and any next outside 0 to length - 1
     * restarts at 0. Int overflow wraps the same way on write and on read.
     */
    private int pickRecycledIndex(Context context, PushConfig config) {
        int[] textResIds = config.getTextResIds();
        int index = 0;
        int hash = 0;
        for (int i : textResIds) {
            hash += context.getString(i).hashCode();
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("preference_push", Context.MODE_PRIVATE);
        int next = sharedPreferences.getInt("preference_key_recycler_text", 0);
        next = 1 + next - hash;
        if (next >= 0 && next < textResIds.length) {
            index = next;
        }
        sharedPreferences.edit().putInt("preference_key_recycler_text", index + hash).apply();
        return index;
    }

    /**
     * Replaces each bracketed hex number with the character of that code point and copies the text
     * around brackets unchanged. Example: "a[263A]b" gives a, then the character for code point
     * 0x263A, then b. Any parse failure, such as non-hex text inside brackets, returns the source
     * unchanged.
     */
    public String decodeHexEscapes(String source) {
        if (source == null) return source;
        try {
            StringBuilder result = new StringBuilder();
            int open = 0, close = 0, len = source.length();
            int i = 0;
            while (i < len) {
                if (source.charAt(i) == '[') {
                    open = i;
                    // Text before a bracket is appended only when something lies between the
                    // previous closing bracket and this opening one.
                    if (open > 0 && open >= close + 1) {
                        String substring = source.substring(close == 0 ? 0 : close + 1, open);
                        result.append(substring);
                    }
                } else if (source.charAt(i) == ']') {
                    close = i;
                    if (close > open) {
                        String mnemonic = source.substring(open + 1, close);
                        result.append(Character.toChars(Integer.valueOf(mnemonic, 16)));
                    }
                }
                i++;
            }
            // Appends the text after the last closing bracket, or the whole string when no closing
            // bracket was seen.
            int start = close == 0 ? 0 : close + 1;
            if (start < len) {
                String substring = source.substring(start, len);
                result.append(substring);
            }
            return result.toString();
        } catch (Exception e) {
            return source;
        }
    }

    /**
     * Picks a random index not yet used in the current round. Used indices are stored as one
     * string joined by &, such as 0&2. With three texts the free list is then [1], so 1 is chosen
     * and 0&2&1 is stored. Once every index is used, the list is cleared and all indices are free
     * again, starting a new round.
     */
    public int pickRandomIndex(Context context, PushConfig config) {
        int[] textResIds = config.getTextResIds();
        SharedPreferences sharedPreferences = context.getSharedPreferences("preference_push", Context.MODE_PRIVATE);
        String indexString = sharedPreferences.getString("preference_key_random_text", null);
        List<String> indexList = new LinkedList<>();
        if (indexString != null) {
            indexList.addAll(Arrays.asList(indexString.split("&")));
        }
        List<Integer> freeList = new LinkedList<>();
        for (int i = 0; i < textResIds.length; i++) {
            // Entries are compared as strings. Stored entries beyond the current text count match
            // nothing, but they stay in the list until the round resets.
            if (!indexList.contains(String.valueOf(i))) {
                freeList.add(i);
            }
        }
        if (freeList.isEmpty()) {
            indexList.clear();
            for (int i = 0; i < textResIds.length; i++) {
                freeList.add(i);
            }
        }
        int index = freeList.get(new Random().nextInt(freeList.size()));
        indexList.add(String.valueOf(index));

        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < indexList.size(); i++) {
            joined.append(indexList.get(i));
            if (i != indexList.size() - 1) {
                joined.append("&");
            }
        }
        sharedPreferences.edit().putString("preference_key_random_text", joined.toString()).apply();
        return index;
    }
}
