/*
 * Drives the app on Robolectric the way a device would: launch starts whichever activity the
 * package's launch intent names and returns the next alarm it scheduled, and fire delivers that
 * alarm's PendingIntent, runs the main looper and returns the reminder notification if one was
 * posted. start chains the two, printing the schedule, the reminder and the activity its tap
 * opens, while PTPlayerTest reuses the same helpers.
 */
package com.rentania.monstertruckextremestunts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.sm.alarmManager.activities.AlarmConstants;
import com.sm.alarmManager.activities.AlarmReceiver;
import com.sm.alarmManager.activities.TimeAlarm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/** The app's start on its Robolectric host; not a test. */
@RunWith(RobolectricTestRunner.class)
public class PTPlayerLauncher {
	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static ScheduledAlarm launch() throws Exception {
		Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		// setup takes the activity through create, start and resume, so whatever onCreate does has
		// run before the alarm is peeked.
		Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
		// Null when nothing is scheduled.
		return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
	}

	static Notification fire(ScheduledAlarm alarm) throws Exception {
		alarm.operation.send();
		// The sent PendingIntent arrives as a queued broadcast; idling the main looper lets the
		// receiver run before the notification is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		// Null when the receiver posted nothing under NotifID.
		return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(TimeAlarm.NotifID);
	}

	@Test
	public void start() throws Exception {
		ScheduledAlarm alarm = launch();
		System.out.println("Alarm: every " + alarm.interval + " ms to " + shadowOf(alarm.operation).getSavedIntent().getComponent());
		// Moving the recorded launch one full WAIT_TIME_ALARM into the past makes the fired alarm
		// see a whole period without a launch, the case in which a reminder is expected.
		AlarmReceiver.saveLastTime(app(), System.currentTimeMillis() - AlarmConstants.WAIT_TIME_ALARM);
		Notification n = fire(alarm);
		System.out.println("Reminder: " + n.extras.get(Notification.EXTRA_TITLE) + " - " + n.extras.get(Notification.EXTRA_TEXT));
		n.contentIntent.send();
		System.out.println("Tap opened: " + shadowOf(app()).getNextStartedActivity().getComponent());
	}
}
