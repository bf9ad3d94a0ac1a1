/*
 * Schedules daily repeating RTC_WAKEUP alarms that start the ScreenDimmer service, with startAlarm
 * sending a plain intent and stopAlarm sending one with the ACTION_STOP action; cancel removes
 * both. The two PendingIntents differ only in action, so AlarmManager treats them as distinct and
 * both can be pending at once. Scheduling the same kind again replaces its earlier alarm, because
 * the PendingIntents match.
 */
package com.alretec.eyebooster.protector.helper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alretec.eyebooster.protector.service.ScreenDimmer;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class AlarmHelper {
    Context context;

    public AlarmHelper(Context context) {
        this.context = context;
    }

    public void startAlarm(int h, int m) {

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // One day is 86,400,000 ms and is used as the repeat interval.
        long intervalDay = TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS);
        Intent intent = new Intent(context.getApplicationContext(), ScreenDimmer.class);
        PendingIntent pendingIntent = PendingIntent.getService(context.getApplicationContext(), 0, intent, 0);

        // Repeat the alarm daily at the given time

        Calendar currentTimeCal = Calendar.getInstance();
        // The trigger is today at h:m, with seconds and milliseconds left at the current time's
        // values; calling startAlarm(20, 0) at 21:30 yields a past trigger, which AlarmManager
        // fires at once before repeating every 24 hours.
        currentTimeCal.setTimeInMillis(System.currentTimeMillis());
        currentTimeCal.set(Calendar.HOUR_OF_DAY, h);
        currentTimeCal.set(Calendar.MINUTE, m);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                currentTimeCal.getTimeInMillis(),
                intervalDay,
                pendingIntent);


        Log.d("alarm", "started");
    }

    public void stopAlarm(int h, int m) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        long intervalDay = TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS);

        Intent intent = new Intent(context.getApplicationContext(), ScreenDimmer.class);
        // The action is what separates this PendingIntent from startAlarm's, so ScreenDimmer can
        // tell stop from start.
        intent.setAction(Constants.ACTION_STOP);
        PendingIntent pendingIntent = PendingIntent.getService(context.getApplicationContext(), 0, intent, 0);

        // Repeat the alarm daily at the given time

        Calendar currentTimeCal = Calendar.getInstance();
        currentTimeCal.setTimeInMillis(System.currentTimeMillis());
        currentTimeCal.set(Calendar.HOUR_OF_DAY, h);
        currentTimeCal.set(Calendar.MINUTE, m);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                currentTimeCal.getTimeInMillis(),
                intervalDay,
                pendingIntent);
        Log.d("alarm", "stop");
    }

    /**
     * Rebuilds PendingIntents that match those scheduled above, with the plain one cancelled
     * before the same intent gets the stop action.
     */
    public void cancel() {
        Intent intent = new Intent(context.getApplicationContext(), ScreenDimmer.class);
        PendingIntent pendingIntent = PendingIntent.getService(context.getApplicationContext(), 0, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        intent.setAction(Constants.ACTION_STOP);
        PendingIntent pendingIntentStop = PendingIntent.getService(context.getApplicationContext(), 0, intent, 0);
        alarmManager.cancel(pendingIntentStop);
    }
}
