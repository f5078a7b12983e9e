/*
 * Mutable holder of push notification settings with chainable setters: resource ids for the title,
 * texts and icons, the notification interval, whether the daemon processes start, the tap target
 * class and the text selection mode. Daemon reads the interval, the daemon flag and the notifier.
 * DefaultNotifier reads the texts, title, icons, target class and selection mode.
 */
package app.push.daemon;

/**
 * 推送提示相关配置类，可以设置标题、内容、图标、大图标
 */

public class PushConfig {

    private Notifier notifier;

    /**
     * DefaultNotifier treats a zero value in the resource id fields as unset.
     */
    private int iconRes;

    private int largeIconRes;

    private int titleRes;

    private int contentRes;

    /**
     * DefaultNotifier picks the text at random when set, and in turn otherwise.
     */
    private boolean randomText;

    /**
     * Resource ids of the candidate texts; when null or empty, DefaultNotifier shows nothing.
     * Their order defines the indices stored in preferences.
     */
    private int[] textResIds;

    /**
     * Minimum gap in milliseconds between notifications. Daemon.initialize replaces a zero or
     * negative value with one day.
     */
    private long intervalMillis;

    private boolean daemonEnabled;

    /**
     * The component a notification tap opens: a Service, Activity or BroadcastReceiver class. Any
     * other value falls back to the launch activity.
     */
    private Class<?> targetClass;


    public Class<?> getTargetClass() {
        return targetClass;
    }

    public PushConfig setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
        return this;
    }

    public PushConfig setRandomText(boolean randomText) {
        this.randomText = randomText;
        return this;
    }

    public PushConfig setTextResIds(int[] textResIds) {
        this.textResIds = textResIds;
        return this;
    }

    public int[] getTextResIds() {
        return textResIds;
    }

    public PushConfig setInterval(long intervalMillis) {
        this.intervalMillis = intervalMillis;
        return this;
    }

    public long getInterval() {
        return intervalMillis;
    }

    public PushConfig setDaemonEnabled(boolean enabled) {
        this.daemonEnabled = enabled;
        return this;
    }

    public PushConfig() {
    }

    public PushConfig setTitleRes(int titleRes) {
        this.titleRes = titleRes;
        return this;
    }

    public PushConfig setContentRes(int contentRes) {
        this.contentRes = contentRes;
        return this;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public PushConfig setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public int getContentRes() {
        return contentRes;
    }

    public PushConfig setLargeIconRes(int largeIconRes) {
        this.largeIconRes = largeIconRes;
        return this;
    }

    public Notifier getNotifier() {
        return notifier;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getLargeIconRes() {
        return largeIconRes;
    }

    public boolean isRandomText() {
        return randomText;
    }

    public boolean isDaemonEnabled() {
        return daemonEnabled;
    }
}
