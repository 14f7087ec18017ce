/*
 * Checks the activity's launch and reminder behaviour on Robolectric through PTPlayerLauncher's
 * helpers. Robolectric gives each test a fresh application, so alarms, notifications and
 * preferences don't carry over between tests. The first test pins what launching does, the second
 * checks that an alarm fired straight after launch posts nothing, and the third checks that one
 * fired a full period after the recorded launch posts the reminder whose tap reopens PTPlayer.
 */
package com.rentania.monstertruckextremestunts;

import static com.rentania.monstertruckextremestunts.PTPlayerLauncher.app;
import static com.rentania.monstertruckextremestunts.PTPlayerLauncher.fire;
import static com.rentania.monstertruckextremestunts.PTPlayerLauncher.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.sm.alarmManager.activities.AlarmConstants;
import com.sm.alarmManager.activities.AlarmReceiver;
import com.sm.alarmManager.activities.TimeAlarm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class PTPlayerTest {
	@Test
	public void launchRecordsTimeClearsNotificationsAndKeepsOneDailyAlarm() throws Exception {
		NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		// A notification under another id, so the later size check shows that launching clears
		// existing notifications, not only the reminder's.
		nm.notify(9, new Notification());
		long before = System.currentTimeMillis();
		// Launching twice checks that a relaunch replaces the alarm instead of adding a second;
		// the expected count of 1 below depends on it.
		launch();
		ScheduledAlarm alarm = launch();
		// The stored time must be no earlier than the moment before launch, so a stale value or
		// the default 0 fails.
		assertTrue(app().getSharedPreferences("LastTime", Context.MODE_PRIVATE).getLong("lasttimeinter", 0) >= before);
		assertEquals(0, shadowOf(nm).size());
		assertEquals(1, shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		assertEquals(AlarmConstants.WAIT_TIME_ALARM, alarm.interval);
		assertEquals(TimeAlarm.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void alarmRightAfterLaunchPostsNothing() throws Exception {
		// Launch has just recorded the current time, so less than a full period has passed and
		// nothing should exist under NotifID.
		assertNull(fire(launch()));
	}

	@Test
	public void alarmAfterAFullPeriodPostsReminderThatOpensTheApp() throws Exception {
		ScheduledAlarm alarm = launch();
		// Backdates the last launch by one full period so the fired alarm finds it elapsed.
		AlarmReceiver.saveLastTime(app(), System.currentTimeMillis() - AlarmConstants.WAIT_TIME_ALARM);
		Notification n = fire(alarm);
		assertEquals(AlarmConstants.APPNAME, n.extras.get(Notification.EXTRA_TITLE).toString());
		assertEquals(AlarmConstants.MSG_REMINDER, n.extras.get(Notification.EXTRA_TEXT).toString());
		assertEquals(AlarmConstants.NOTIFICATION, n.tickerText.toString());
		assertEquals(R.drawable.icon, n.icon);
		// Only the auto-cancel bit is compared, so other flags may also be set.
		assertEquals(Notification.FLAG_AUTO_CANCEL, n.flags & Notification.FLAG_AUTO_CANCEL);
		// Sending the content intent stands in for a tap; Robolectric records the activity start
		// instead of running it.
		n.contentIntent.send();
		assertEquals(PTPlayer.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
	}
}
