/*
 * Lets the user run the screen dimmer and keeps its settings in SuperPrefs under the Constants
 * keys, two of which ScreenDimmer also reads. It drives the service in two ways. startService with
 * a plain intent shows or recolours the overlay, and with ACTION_STOP removes it. EventBus carries
 * ActivityEvent dim levels to the service and ServiceEvent start and stop notices back. The button
 * tint follows the service state: it is read from the static ScreenDimmer.running flag on each
 * onStart, and from ServiceEvents between onStart and onStop.
 */
package com.alretec.eyebooster.protector.activities;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alretec.eyebooster.protector.helper.AlarmHelper;
import com.alretec.eyebooster.protector.helper.Constants;
import com.alretec.eyebooster.protector.helper.Helper;
import com.alretec.eyebooster.protector.helper.SuperPrefs;
import com.alretec.eyebooster.protector.models.ActivityEvent;
import com.alretec.eyebooster.protector.models.ServiceEvent;
import com.alretec.eyebooster.protector.service.ScreenDimmer;
import com.simmustudio.astigmatism.test.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * Turns the screen dimmer on and off and keeps its settings: dim level, notification and the
 * daily automatic start and stop times.
 */
public class ProtectorActivity extends AppCompatActivity implements Constants, View.OnClickListener {
    /**
     * Tint of the dim button while the overlay is shown; COLOR_OFF is used while it is not.
     */
    private static final int COLOR_ON = Color.parseColor("#FFC107");
    private static final int COLOR_OFF = Color.GRAY;

    AppCompatSeekBar seekBar;
    TextView textStartTime;
    TextView textEndTime;
    CardView cvMain;
    AppCompatCheckBox cbNoti;
    AppCompatCheckBox cbAuto;
    FloatingActionButton fabDim;

    /**
     * Store for every saved setting. ScreenDimmer opens its own SuperPrefs and reads KEY_DIM and
     * KEY_NOTI at each start, so values saved here reach it on its next start.
     */
    SuperPrefs sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protector);
        ButterKnife.bind(this);
        sp = SuperPrefs.newInstance(this);

        // Saved values are shown before the listener is set, so nothing is posted on open.
        seekBar.setMax(99);
        // The bar runs from 0 to 99 and starts at the saved level, or at DEFAULT_DIM (30) when
        // none is saved.
        seekBar.setProgress(sp.getInt(KEY_DIM, DEFAULT_DIM));
        cbNoti.setChecked(sp.getBool(KEY_NOTI));
        cbAuto.setChecked(sp.getBool(KEY_AUTO));
        showTimes();

        // Every change, by the user or by code, saves the level and posts it at once. A running
        // ScreenDimmer recolours its overlay from the event, so the dim changes live without a
        // restart.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                sp.setInt(KEY_DIM, progress);
                EventBus.getDefault().post(new ActivityEvent(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        fabDim.setOnClickListener(this);
        textStartTime.setOnClickListener(this);
        textEndTime.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while the screen is started, so ServiceEvents arrive only then.
        // showState reads the static flag to catch a start or stop that happened while it was not
        // registered.
        EventBus.getDefault().register(this);
        showState(ScreenDimmer.running);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Delivered on the main thread, where the tint must be set. EVENT_START means on; any other
     * name means off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceEvent(ServiceEvent event) {
        showState(EVENT_START.equals(event.name));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab_dim:
                toggleDimmer();
                break;
            case R.id.cb_noti:
                sp.setBool(KEY_NOTI, cbNoti.isChecked());
                break;
            case R.id.cb_auto:
                sp.setBool(KEY_AUTO, cbAuto.isChecked());
                // Runs after the flag is saved, since updateAlarms reads it back. Turning auto off
                // cancels both alarms and schedules none.
                updateAlarms();
                break;
            case R.id.text_start_time:
                pickTime(KEY_START_HOUR, KEY_START_MIN, DEFAULT_START_HOUR);
                break;
            case R.id.text_end_time:
                pickTime(KEY_STOP_HOUR, KEY_STOP_MIN, DEFAULT_STOP_HOUR);
                break;
        }
    }

    /**
     * A running dimmer is sent ACTION_STOP, on which the service removes its overlay and stops
     * itself. On API 23 and later without overlay permission, the system page for granting it
     * opens and nothing starts, so the user must press again after granting. Otherwise the service
     * starts. The tint is not set here; it follows the ServiceEvent the service posts.
     */
    private void toggleDimmer() {
        Intent intent = new Intent(this, ScreenDimmer.class);
        if (ScreenDimmer.running) {
            intent.setAction(ACTION_STOP);
            startService(intent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName())));
        } else {
            startService(intent);
        }
    }

    /**
     * Cancels the daily alarms and, when automatic mode is on, schedules them again with the
     * saved times.
     */
    private void updateAlarms() {
        AlarmHelper alarmHelper = new AlarmHelper(this);
        alarmHelper.cancel();
        if (sp.getBool(KEY_AUTO)) {
            // Minutes default to 0, so with nothing saved the dimmer starts at 22:00 and stops at
            // 06:00.
            alarmHelper.startAlarm(sp.getInt(KEY_START_HOUR, DEFAULT_START_HOUR), sp.getInt(KEY_START_MIN, 0));
            alarmHelper.stopAlarm(sp.getInt(KEY_STOP_HOUR, DEFAULT_STOP_HOUR), sp.getInt(KEY_STOP_MIN, 0));
        }
    }

    /**
     * Opens a 24-hour picker (last argument true) preset to the saved time or defaultHour:00. On
     * confirm both keys are saved and the labels refreshed; the alarms are rebuilt only when auto
     * mode is on.
     */
    private void pickTime(final String hourKey, final String minKey, int defaultHour) {
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                sp.setInt(hourKey, hourOfDay);
                sp.setInt(minKey, minute);
                showTimes();
                if (sp.getBool(KEY_AUTO)) {
                    updateAlarms();
                }
            }
        }, sp.getInt(hourKey, defaultHour), sp.getInt(minKey, 0), true).show();
    }

    private void showTimes() {
        textStartTime.setText(formatTime(sp.getInt(KEY_START_HOUR, DEFAULT_START_HOUR), sp.getInt(KEY_START_MIN, 0)));
        textEndTime.setText(formatTime(sp.getInt(KEY_STOP_HOUR, DEFAULT_STOP_HOUR), sp.getInt(KEY_STOP_MIN, 0)));
    }

    private String formatTime(int hour, int min) {
        return Helper.doublePrecision(hour) + ":" + Helper.doublePrecision(min);
    }

    private void showState(boolean on) {
        fabDim.setBackgroundTintList(ColorStateList.valueOf(on ? COLOR_ON : COLOR_OFF));
    }
}
