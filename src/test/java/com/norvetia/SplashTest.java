/*
 * Checks what launching MainActivity does against the stub backend. It stores the served tab value
 * and opens the main screen, or opens only the no-connection screen when offline. It also
 * schedules a daily 13:10 alarm aimed at AlarmReceiver, whose reminder opens MainActivity.
 * Robolectric's shadows record started activities, alarms and notifications for the assertions.
 */
package com.norvetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.norvetia.retrofitutils.AlarmReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowActivity;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void serve() throws Exception {
        // Resets failing so the splash's request is answered from the stubs.
        Backend.start();
    }

    @Test
    public void launchStoresTheTabCountThenOpensTheMainScreen() throws Exception {
        ShadowActivity splash = shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get());

        // The answer may come after the splash's 1.1 s timer, which stores "0" until it does.
        assertTrue(Backend.await(() -> splash.peekNextStartedActivity() != null
                && "1".equals(PersistanceMemory.getSavedPreferences(app, "tabs"))));
        // getNextStartedActivity removes the intent that the wait only peeked at, and that intent
        // must target MainFragmentActivity.
        assertEquals(MainFragmentActivity.class.getName(), splash.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineLaunchOpensTheNoConnectionScreenAlone() throws Exception {
        // A null active network makes ConnectivityService.isConnected return false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        ShadowActivity splash = shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get());
        Thread.sleep(1500); // past the splash's 1.1 s timer

        assertEquals(NoConnectionActivity.class.getName(), splash.getNextStartedActivity().getComponent().getClassName());
        // A second started activity, such as the main screen, would fail this check.
        assertNull(splash.getNextStartedActivity());
    }

    @Test
    public void launchSetsTheDailyReminderAt1310() {
        Robolectric.buildActivity(MainActivity.class).setup();

        ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // Calendar uses the default time zone, so the trigger must fall at 13:10:00 local time;
        // %tT prints hours, minutes and seconds only, so milliseconds are not checked.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals("13:10:00", String.format("%tT", at));
        // One day: 24 × 60 × 60 × 1000 = 86,400,000 ms between repeats.
        assertEquals(24 * 60 * 60 * 1000L, alarm.getIntervalMs());
        // The alarm's PendingIntent must carry an intent aimed at AlarmReceiver.
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void reminderPostsANotificationThatOpensTheApp() {
        // The receiver is called directly; it ignores the intent, so no alarm has to fire.
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));

        // get(0) fails the test if nothing was posted.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertNotNull(notification.getChannelId());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
