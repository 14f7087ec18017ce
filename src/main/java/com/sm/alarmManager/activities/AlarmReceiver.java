/*
 * Records when the app was opened, clears its notifications and schedules a daily broadcast to
 * TimeAlarm. The time is saved in shared preferences and copied into the static lastTime, which
 * TimeAlarm checks before notifying.
 */
package com.sm.alarmManager.activities;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class AlarmReceiver {
	Context c;
    public static long lastTime;
    public AlarmReceiver(Context c){
    	this.c = c;
    	saveLastTime(c,System.currentTimeMillis());
    	NotificationManager notifManager = (NotificationManager) c.getSystemService(c.NOTIFICATION_SERVICE);
		notifManager.cancelAll();
		// Must be set before setRepeatingAlarm runs, because that method calls am directly.
		am =(AlarmManager) c.getSystemService(c.ALARM_SERVICE);
		System.out.println("AlarmReceiver------------1--------------------");
		setRepeatingAlarm(c);
		System.out.println("AlarmReceiver-------------2-------------------");
    }
    AlarmManager am = null;
    public void setRepeatingAlarm(Context c) {
	    Intent intent = new Intent(c, TimeAlarm.class);
	    // FLAG_CANCEL_CURRENT cancels any earlier pending broadcast for this same intent before
	    // the new one is made.
	    PendingIntent sender = PendingIntent.getBroadcast(c, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
	    // The first broadcast fires at once; the launch time was just saved, so elapsed time is
	    // near zero and TimeAlarm shows nothing.
	    am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),AlarmConstants.WAIT_TIME_ALARM,sender);
	    intent.putExtra("NotifID", TimeAlarm.NotifID);
	    
	    System.out.println("AlarmReceiver----------Calling Alaram...");
    }
    
    public static void saveLastTime(Context context,long lst){
		SharedPreferences sharedpreferences= context.getSharedPreferences("LastTime", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=sharedpreferences.edit();
		editor.putLong("lasttimeinter", lst);
		editor.commit();
		getLastTime(context);
	}
    /**
     * Stores 0 when nothing was saved yet, so any later elapsed check passes.
     */
    public static void getLastTime(Context context){
    	SharedPreferences prefs = context.getSharedPreferences("LastTime",Context.MODE_PRIVATE);		 
		lastTime = prefs.getLong("lasttimeinter", 0);
	}
}
