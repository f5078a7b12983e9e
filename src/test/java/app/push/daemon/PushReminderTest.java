/*
 * Runs against the Application that Robolectric starts, so the daemon is already initialized, and
 * job 963852 is already pending, before any test body runs. The same id keys the reminder
 * notification. Helpers write the last-opening time into the "preference_push" preferences, call
 * the job service's onStartJob directly, and read the posted notification back through the
 * NotificationManager shadow. Scheduling is checked for two strategies that go through
 * JobScheduler and a legacy one that goes through AlarmManager. DaemonWatcher is driven by faking
 * the name of the current process.
 */
package app.push.daemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ijoysoft.push.service.DaemonReceiverFirst;
import com.ijoysoft.push.service.DaemonReceiverSecond;
import com.ijoysoft.push.service.DaemonServiceFirst;
import com.ijoysoft.push.service.DaemonServiceSecond;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPendingIntent;

import java.util.HashSet;
import java.util.Set;

import ads.R;
import app.push.daemon.strategy.DaemonAlarmReceiver;
import app.push.daemon.strategy.DaemonJobService;
import app.push.daemon.strategy.DaemonStrategy;
import app.push.daemon.strategy.LegacyDaemonStrategy;
import app.push.daemon.strategy.LollipopDaemonStrategy;
import app.push.daemon.strategy.NougatDaemonStrategy;
import testing.TestApp;

/**
 * Push reminders as the Application sets them going, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class PushReminderTest {

    /**
     * Milliseconds, to match the job latencies and the stored opening time.
     */
    private static final long HOUR = 60 * 60 * 1000L;
    private static final long DAY = 24 * HOUR;
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void reminderIsPostedOnceTheAppHasNotBeenOpenedForTheInterval() {
        // Nothing in this test schedules the job; it comes from the start of the test Application.
        JobInfo job = jobScheduler().getPendingJob(963852);
        assertEquals(DaemonJobService.class.getName(), job.getService().getClassName());
        // A day after the opening that the start stored, less the milliseconds since.
        assertTrue(DAY - job.getMinLatencyMillis() < 1000);

        // The opening stored at start is under a day old, so this wake-up posts nothing.
        wakeUp();
        assertNull(notification());

        // Backdating the last opening by exactly one interval makes the next wake-up due to post.
        lastOpened(System.currentTimeMillis() - DAY);
        // Clearing jobs first means the pending-job check at the end can only pass if the wake-up
        // itself scheduled a new one.
        jobScheduler().cancelAll();
        wakeUp();
        Notification reminder = notification();
        assertEquals(app.getString(R.string.app_name), shadowOf(reminder).getContentTitle());
        assertEquals(app.getString(R.string.s1), shadowOf(reminder).getContentText());
        Intent tap = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(AppActivity.class.getName(), tap.getComponent().getClassName());
        // The next wake-up is arranged.
        assertNotNull(jobScheduler().getPendingJob(963852));
    }

    @Test
    public void aProcessStartKeepsTheWakeUpDueOneIntervalAfterTheLastOpening() {
        // Twenty hours since the last opening leaves 24 - 20 = 4 hours, and the job latency must
        // match that within a second.
        lastOpened(System.currentTimeMillis() - 20 * HOUR);
        Daemon.getInstance().initialize(app, config(R.string.s1));
        assertTrue(Math.abs(4 * HOUR - jobScheduler().getPendingJob(963852).getMinLatencyMillis()) < 1000);

        lastOpened(System.currentTimeMillis() - 30 * HOUR);
        Daemon.getInstance().initialize(app, config(R.string.s1));
        // At 30 hours the interval is already over, and the latency comes out as zero rather than
        // minus six hours.
        assertEquals(0, jobScheduler().getPendingJob(963852).getMinLatencyMillis());
        long now = System.currentTimeMillis();
        // For the same overdue opening, the alarm strategy sets its trigger at about the current
        // time.
        new LegacyDaemonStrategy().schedule(app, config(R.string.s1).setInterval(DAY));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertTrue(shadowOf(alarms).getNextScheduledAlarm().triggerAtTime - now < 1000);
    }

    @Test
    public void openingTheAppRestartsTheInterval() {
        lastOpened(System.currentTimeMillis() - DAY);
        // Starting the app records a fresh opening over the backdated one, so the wake-up finds
        // the interval not yet over.
        TestApp.start(false);
        wakeUp();
        assertNull(notification());
    }

    @Test
    public void textsComeInTurnAndARemovedTextResetsTheTurn() {
        // Every post uses the same config, so the stored position moves on one text per post and
        // wraps after the third.
        PushConfig config = config(R.string.s1, R.string.s2, R.string.s3);
        assertEquals(app.getString(R.string.s1), post(config));
        assertEquals(app.getString(R.string.s2), post(config));
        assertEquals(app.getString(R.string.s3), post(config));
        assertEquals(app.getString(R.string.s1), post(config));
        assertEquals(app.getString(R.string.s2), post(config));
        // Other texts make another hash, so the turn starts again.
        assertEquals(app.getString(R.string.s2), post(config(R.string.s2, R.string.s3)));
    }

    @Test
    public void randomTextsShowEachOnceARound() {
        // In random mode the texts already shown in the current round are remembered, so three
        // posts give three different texts.
        PushConfig config = config(R.string.s1, R.string.s2, R.string.s3).setRandomText(true);
        Set<String> round = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            round.add(post(config));
        }
        assertEquals(3, round.size());
        // Shown texts are kept as one "&"-joined string under "preference_key_random_text"; three
        // entries mean the round is full.
        SharedPreferences shown = app.getSharedPreferences("preference_push", Context.MODE_PRIVATE);
        assertEquals(3, shown.getString("preference_key_random_text", "").split("&").length);
        // With every text shown, the next one starts a new round.
        post(config);
        // The fourth post starts a new list holding only the text it just showed.
        assertEquals(1, shown.getString("preference_key_random_text", "").split("&").length);
    }

    @Test
    public void bracketedHexIsDecodedAndBadInputKeptAsItIs() {
        DefaultNotifier notifier = new DefaultNotifier();
        // Each bracket holds a hex code point. One above U+FFFF, as in the next case, becomes a
        // surrogate pair. Text without brackets, or with non-hex inside them, comes back
        // unchanged, and null gives null.
        assertEquals("Hi!", notifier.decodeHexEscapes("[48][69]!"));
        assertEquals("a\uD83D\uDE00b", notifier.decodeHexEscapes("a[1f600]b"));
        assertEquals("no brackets", notifier.decodeHexEscapes("no brackets"));
        assertEquals("bad [zz] hex", notifier.decodeHexEscapes("bad [zz] hex"));
        assertNull(notifier.decodeHexEscapes(null));
    }

    @Test
    public void tapOpensTheConfiguredActivityServiceOrReceiverElseTheApp() {
        // The kind of PendingIntent follows the kind of the target component: activity, service or
        // broadcast.
        ShadowPendingIntent activity = tapOf(AppActivity.class);
        assertTrue(activity.isActivityIntent());
        assertEquals(AppActivity.class.getName(), activity.getSavedIntent().getComponent().getClassName());
        ShadowPendingIntent service = tapOf(DaemonServiceFirst.class);
        assertTrue(service.isServiceIntent());
        assertEquals(DaemonServiceFirst.class.getName(), service.getSavedIntent().getComponent().getClassName());
        ShadowPendingIntent receiver = tapOf(DaemonAlarmReceiver.class);
        assertTrue(receiver.isBroadcastIntent());
        assertEquals(DaemonAlarmReceiver.class.getName(), receiver.getSavedIntent().getComponent().getClassName());
        // With no target class, the tap falls back to opening AppActivity.
        ShadowPendingIntent none = tapOf(null);
        assertTrue(none.isActivityIntent());
        assertEquals(AppActivity.class.getName(), none.getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void zeroIntervalBecomesOneDay() {
        PushConfig config = config(R.string.s1);
        // This config never sets an interval, and initialize writes one day into the config object
        // itself.
        Daemon.getInstance().initialize(app, config);
        assertEquals(DAY, config.getInterval());
    }

    @Test
    public void eachDaemonProcessKeepsItsPartnerRunningUnlessSwitchedOff() {
        // Each ProcessInfo holds a process name with that process's own service and receiver; the
        // watcher in one process starts the other's.
        DaemonConfig config = new DaemonConfig(
                new DaemonConfig.ProcessInfo("com.ijoysoft.push:daemon1", DaemonServiceFirst.class.getName(), DaemonReceiverFirst.class.getName()),
                new DaemonConfig.ProcessInfo("com.ijoysoft.push:daemon2", DaemonServiceSecond.class.getName(), DaemonReceiverSecond.class.getName()));
        // Empties the queues of started services and broadcasts, so the checks see only what this
        // run starts.
        clearStarted();
        // DaemonWatcher works out which side it is on from the current process name, faked here
        // through the ActivityManager shadow.
        inProcess("com.ijoysoft.push:daemon1");
        new DaemonWatcher(config).run(app);
        assertEquals(DaemonServiceSecond.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(DaemonReceiverSecond.class.getName(), shadowOf(app).getBroadcastIntents().get(0).getComponent().getClassName());

        clearStarted();
        inProcess("com.ijoysoft.push:daemon2");
        new DaemonWatcher(config).run(app);
        assertEquals(DaemonServiceFirst.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        clearStarted();
        // The main app process matches neither daemon name, so nothing is started.
        inProcess(app.getPackageName());
        new DaemonWatcher(config).run(app);
        assertNull(shadowOf(app).getNextStartedService());

        // With "preference_key_daemon" set to false, the watcher starts nothing even in a daemon
        // process.
        app.getSharedPreferences("preference_push", Context.MODE_PRIVATE).edit().putBoolean("preference_key_daemon", false).commit();
        inProcess("com.ijoysoft.push:daemon1");
        new DaemonWatcher(config).run(app);
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }

    @Test
    public void theReceiverStartsItsOwnProcessService() {
        clearStarted();
        // The receiver starts the service of its own process (Second starts Second), not its
        // partner's.
        new DaemonReceiverSecond().onReceive(app, new Intent());
        assertEquals(DaemonServiceSecond.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void eachStrategySaysWhetherAWakeUpIsPendingAndTheDaemonRenewsIt() {
        PushConfig config = config(R.string.s1).setInterval(DAY);
        // Both JobScheduler strategies base isScheduled on the pending job, so cancelling all jobs
        // turns it false again.
        for (DaemonStrategy strategy : new DaemonStrategy[]{new NougatDaemonStrategy(), new LollipopDaemonStrategy()}) {
            jobScheduler().cancelAll();
            assertFalse(strategy.isScheduled());
            strategy.schedule(app, config);
            assertTrue(strategy.isScheduled());
            jobScheduler().cancelAll();
            assertFalse(strategy.isScheduled());
        }
        LegacyDaemonStrategy legacy = new LegacyDaemonStrategy();
        assertFalse(legacy.isScheduled());
        legacy.schedule(app, config);
        assertTrue(legacy.isScheduled());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        PendingIntent alarm = shadowOf(alarms).getNextScheduledAlarm().operation;
        assertEquals(DaemonAlarmReceiver.class.getName(), shadowOf(alarm).getSavedIntent().getComponent().getClassName());
        try {
            // Firing the alarm delivers it to DaemonAlarmReceiver, after which the legacy strategy
            // no longer counts a wake-up as pending.
            alarm.send();
        } catch (PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
        assertFalse(legacy.isScheduled());

        // A daemon service's start renews a wake-up that is gone.
        jobScheduler().cancelAll();
        // Flags 0 and start id 1; the service's start command alone schedules the job again.
        Robolectric.buildService(DaemonServiceSecond.class).startCommand(0, 1);
        assertNotNull(jobScheduler().getPendingJob(963852));
    }

    /**
     * Title is the app name and the icon is the app icon; the interval is left unset so the
     * one-day default can be checked.
     */
    private PushConfig config(int... texts) {
        return new PushConfig().setTitleRes(R.string.app_name).setTextResIds(texts).setIconRes(R.drawable.icon);
    }

    /**
     * Posts one reminder and returns its text, so successive calls show the rotation.
     */
    private String post(PushConfig config) {
        new DefaultNotifier().showNotification(app, config);
        return shadowOf(notification()).getContentText().toString();
    }

    private ShadowPendingIntent tapOf(Class<?> target) {
        new DefaultNotifier().showNotification(app, config(R.string.s1).setTargetClass(target));
        return shadowOf(notification().contentIntent);
    }

    private void wakeUp() {
        // Runs the job body straight away, with null parameters, instead of waiting for the
        // scheduler.
        Robolectric.buildService(DaemonJobService.class).create().get().onStartJob(null);
    }

    private void lastOpened(long time) {
        // commit writes synchronously, so the daemon reads the new time on its very next access.
        app.getSharedPreferences("preference_push", Context.MODE_PRIVATE).edit()
                .putLong("preference_key_last_time", time).commit();
    }

    private Notification notification() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reminders are posted under 963852, the same id as the job.
        return shadowOf(manager).getNotification(963852);
    }

    private JobScheduler jobScheduler() {
        return (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    /**
     * Makes the process list hold a single entry with the given name and this pid, so a lookup of
     * the current process name by pid finds it.
     */
    private void inProcess(String name) {
        android.app.ActivityManager.RunningAppProcessInfo info = new android.app.ActivityManager.RunningAppProcessInfo(
                name, android.os.Process.myPid(), null);
        android.app.ActivityManager manager = (android.app.ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setProcesses(java.util.Collections.singletonList(info));
    }

    private void clearStarted() {
        // Each call takes one entry off the queue, so the empty loop drains it.
        while (shadowOf(app).getNextStartedService() != null) {
        }
        shadowOf(app).clearBroadcastIntents();
    }
}
