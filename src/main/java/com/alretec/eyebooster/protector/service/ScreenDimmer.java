/*
 * Draws a full-screen view over other apps, coloured from the saved dim level through
 * Helper.getColorInt, and removes it on request. onStartCommand is the entry point: ACTION_STOP
 * removes the view and stops the service, and any other intent adds the view or recolours the one
 * already shown. The static running flag and EventBus link the service to ProtectorActivity. Dim
 * changes come in as ActivityEvents, and each add or removal goes out as a ServiceEvent. The
 * overlay field is null when no view has been added, and each path that touches the window checks
 * it first.
 */
package com.alretec.eyebooster.protector.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.view.WindowManager;

import com.alretec.eyebooster.protector.activities.ProtectorActivity;
import com.alretec.eyebooster.protector.helper.Constants;
import com.alretec.eyebooster.protector.helper.Helper;
import com.alretec.eyebooster.protector.helper.SuperPrefs;
import com.alretec.eyebooster.protector.models.ActivityEvent;
import com.alretec.eyebooster.protector.models.ServiceEvent;
import com.simmustudio.astigmatism.test.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Dims the screen with a translucent black overlay; started with action STOP it removes it.
 */
public class ScreenDimmer extends Service implements Constants {
    /**
     * Channel used on Android 8.0 and later. The fixed notification id makes each startForeground
     * call replace the one notification rather than add another.
     */
    private static final String CHANNEL_ID = "screen_dimmer";
    private static final int NOTIFICATION_ID = 1;

    /**
     * True while the overlay is on the screen.
     */
    public static boolean running;

    WindowManager windowManager;
    View overlay;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Registered for the whole life of the instance. ActivityEvents therefore reach it even
        // before an overlay is added, where they are dropped.
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, which the system passes when it recreates a START_STICKY service, is
        // treated as a start and redraws the overlay from the saved level.
        if (intent != null && ACTION_STOP.equals(intent.getAction())) {
            removeOverlay();
            // stopSelf leads to onDestroy, which finds overlay already null and posts no second
            // EVENT_STOP.
            stopSelf();
            return START_NOT_STICKY;
        }

        SuperPrefs sp = SuperPrefs.newInstance(this);
        // The level is read on every start, so a change saved while the service was stopped takes
        // effect here.
        int color = Helper.getColorInt(sp.getInt(KEY_DIM, DEFAULT_DIM));
        // A second start only updates the colour of the overlay already shown.
        if (overlay == null) {
            overlay = new View(this);
            overlay.setBackgroundColor(color);
            windowManager.addView(overlay, overlayParams());
        } else {
            overlay.setBackgroundColor(color);
        }
        running = true;

        // The service goes foreground with a notification only when the user asked for one;
        // otherwise it runs as a plain started service.
        if (sp.getBool(KEY_NOTI)) {
            startForeground(NOTIFICATION_ID, buildNotification());
        }
        EventBus.getDefault().post(new ServiceEvent(EVENT_START));
        // Asks the system to recreate the service after it is killed, which lands in the
        // null-intent case above.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (overlay != null) {
            removeOverlay();
        }
        running = false;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread, where the view may be changed. Before an overlay is added, or after
     * it is removed, the event is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityEvent(ActivityEvent event) {
        if (overlay != null) {
            overlay.setBackgroundColor(Helper.getColorInt(event.dimValue));
        }
    }

    /**
     * Shared by the stop action and onDestroy. It clears running and posts EVENT_STOP even when no
     * view was attached.
     */
    private void removeOverlay() {
        if (overlay != null) {
            windowManager.removeView(overlay);
            overlay = null;
        }
        running = false;
        EventBus.getDefault().post(new ServiceEvent(EVENT_STOP));
    }

    private WindowManager.LayoutParams overlayParams() {
        // From Android 8.0, apps may only add TYPE_APPLICATION_OVERLAY windows over other apps;
        // older versions use TYPE_SYSTEM_OVERLAY.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
        // FLAG_NOT_TOUCHABLE passes every touch to the apps beneath, and FLAG_NOT_FOCUSABLE keeps
        // key input away from the overlay. TRANSLUCENT keeps the colour's alpha, so the screen
        // shows through.
        return new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                type,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
    }

    private Notification buildNotification() {
        // Creating a channel that already exists does not add a second one, so this can run on
        // each start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.protector_channel_name), NotificationManager.IMPORTANCE_LOW));
        }
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, ProtectorActivity.class), 0);
        // Ongoing, so the user cannot swipe it away while the dimmer runs; a tap opens
        // ProtectorActivity.
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.eyeboost)
                .setContentTitle(getString(R.string.protector_notification_title))
                .setContentText(getString(R.string.protector_notification_text))
                .setContentIntent(contentIntent)
                .setOngoing(true)
                .build();
    }
}
