package com.rentania.monstertruckextremestunts;

import android.app.Activity;
import android.os.Bundle;

import com.sm.alarmManager.activities.AlarmReceiver;

/**
 * The app's activity: each launch records itself and schedules the daily reminder.
 */
public class PTPlayer extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The AlarmReceiver does its work when constructed; the instance is not kept.
		new AlarmReceiver(this);
	}
}
