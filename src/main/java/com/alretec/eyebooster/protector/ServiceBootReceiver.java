/*
 * Only when the auto setting is on, handles a broadcast by cancelling alarms through AlarmHelper
 * and re-arming the start and stop alarms from the stored times. Missing hours fall back to the
 * default start and stop hours, and missing minutes fall back to 0.
 */
package com.alretec.eyebooster.protector;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alretec.eyebooster.protector.helper.AlarmHelper;
import com.alretec.eyebooster.protector.helper.Constants;
import com.alretec.eyebooster.protector.helper.SuperPrefs;

public class ServiceBootReceiver extends BroadcastReceiver implements Constants {

	@Override
	public void onReceive(Context context, Intent intent) {
		SuperPrefs sp = SuperPrefs.newInstance(context);
		if (sp.getBool(KEY_AUTO)) {
			AlarmHelper alarmHelper = new AlarmHelper(context);
			alarmHelper.cancel();

			int startHour = sp.getInt(KEY_START_HOUR, DEFAULT_START_HOUR);
			int startMin = sp.getInt(KEY_START_MIN, 0);

			int stopHour = sp.getInt(KEY_STOP_HOUR, DEFAULT_STOP_HOUR);
			int stopMin = sp.getInt(KEY_STOP_MIN, 0);

			alarmHelper.startAlarm(startHour, startMin);
			alarmHelper.stopAlarm(stopHour, stopMin);
		}
	}
}
