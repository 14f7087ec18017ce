/*
 * Holds the notification texts and the one-day alarm period shared by the scheduler and the
 * receiver.
 */
package com.sm.alarmManager.activities;

public class AlarmConstants {
	public static String APPNAME = "Monster Truck";
	public static String NOTIFICATION = APPNAME +" "+ "Notification";
	public static String MSG_REMINDER = "Come Dash, Jump and Flip. Amazing Adventure is waiting for you";
	
	// one day in milliseconds
	public static long WAIT_TIME_ALARM = 1000 *60 * 60 * 24;
}
