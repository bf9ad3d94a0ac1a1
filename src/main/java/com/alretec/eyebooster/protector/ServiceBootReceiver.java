package com.alretec.eyebooster.protector;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alretec.eyebooster.protector.helper.AlarmHelper;
import com.alretec.eyebooster.protector.helper.Constants;
import com.alretec.eyebooster.protector.helper.SuperPrefs;

/**
 * Restores the scheduled protection window after a broadcast, since alarms do not survive reboot.
 */
public class ServiceBootReceiver extends BroadcastReceiver implements Constants {

	@Override
	public void onReceive(Context context, Intent intent) {
		SuperPrefs sp = SuperPrefs.newInstance(context);
		if (sp.getBool("key_auto")) {
			AlarmHelper mAlarmHelper = new AlarmHelper(context);
			// Cancelled first so rescheduling does not leave duplicate alarms behind.
			mAlarmHelper.cancel();

			// Defaults are 22:00 start and 06:00 stop, so the window crosses midnight.
			int startHour = sp.getInt("key_start_hour", 22);
			int startMin = sp.getInt("key_start_min", 0);

			int stopHour = sp.getInt("key_stop_hour", 6);
			int stopMin = sp.getInt("key_stop_min", 0);

			mAlarmHelper.startAlarm(startHour, startMin);
			mAlarmHelper.stopAlarm(stopHour, stopMin);
		}
	}
}
