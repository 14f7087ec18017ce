/*
 * Handles the daily alarm broadcast: onReceive stores the context and notification manager in
 * statics, then showNotify builds a notification that opens PTPlayer. It posts it only if a full
 * period has passed since the saved launch time. showNotify needs onReceive to have set those
 * statics first.
 */
package com.sm.alarmManager.activities;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rentania.monstertruckextremestunts.PTPlayer;
import com.rentania.monstertruckextremestunts.R;

public class TimeAlarm extends BroadcastReceiver{
	static NotificationManager nm;
    static int i=0;
    String level = "0";
    static Context contextS;
    public static int NotifID = 4;
   
	   @Override
	   public void onReceive(Context context, Intent intent) {
	       contextS = context;
		   nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		   showNotify();
	   }
	   
	   public static void showNotify(){
		   System.out.println("Marlo ------1-showNotify showNotify");
		   PendingIntent contentIntent = PendingIntent.getActivity(contextS, 0, new Intent(contextS,PTPlayer.class), 0);
		   Notification notif = new Notification(R.drawable.icon, AlarmConstants.NOTIFICATION, System.currentTimeMillis());
		   notif.setLatestEventInfo(contextS, AlarmConstants.APPNAME, AlarmConstants.MSG_REMINDER, contentIntent);
		   // Reloads from preferences because this process may not have set lastTime. Example:
		   // opened at 10:00, alarm at 09:00 next day gives 23 hours, so nothing is shown.
		   AlarmReceiver.getLastTime(contextS);
		   // only notify when the app has not been opened for a full alarm period
		   if(System.currentTimeMillis() - AlarmReceiver.lastTime >= AlarmConstants.WAIT_TIME_ALARM){
		   notif.flags= Notification.FLAG_AUTO_CANCEL;
		   // The fixed id means a new reminder replaces the earlier one instead of adding another.
		   nm.notify(NotifID, notif);
		   }
	   }
}
