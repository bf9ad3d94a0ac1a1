/*
 * Counts down to the next break with a Runnable that reposts itself on a main-thread Handler once
 * a second. It measures against SystemClock.elapsedRealtime, so changes to the wall clock do not
 * move the deadline. When the deadline passes it plays a tone, shows the break message and sets
 * the next deadline INTERVAL later. The loop starts in onCreateView and ends in onDestroyView.
 */
package com.alretec.eyebooster.service;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alretec.eyebooster.utils.AppUtils;
import com.simmustudio.astigmatism.test.R;

import java.util.Locale;

/**
 * Break reminder after the 20-20-20 advice: every 20 minutes of screen work, look about 20 feet
 * away for 20 seconds. Shows the time left, announces the break with a tone and starts the next
 * 20 minutes.
 */
public class StrainMonitorFragment extends Fragment {
    public static final String TAG = "strain_monitor";
    /**
     * 20 minutes in milliseconds: 1,200,000.
     */
    static final long INTERVAL = 20 * 60 * 1000;

    private Handler handler = new Handler(Looper.getMainLooper());
    private long breakAt;
    private TextView timeLeft;
    private TextView message;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = breakAt - SystemClock.elapsedRealtime();
            if (left <= 0) {
                AppUtils.playSound(R.raw.goodend);
                message.setText(R.string.strain_break);
                breakAt = SystemClock.elapsedRealtime() + INTERVAL;
                left = INTERVAL;
            }
            // Rounds up to whole seconds: 61,500 ms left gives 62 s, shown as 01:02, and 1 ms
            // gives 00:01. So 00:00 is never shown; at the deadline the label jumps to 20:00.
            long seconds = (left + 999) / 1000;
            timeLeft.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.strain_monitor, container, false);
        timeLeft = (TextView) view.findViewById(R.id.time_left);
        message = (TextView) view.findViewById(R.id.strain_message);
        breakAt = SystemClock.elapsedRealtime() + INTERVAL;
        // Run directly so the label is filled before the view is returned; from then on it reposts
        // itself.
        tick.run();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this the reposted tick would keep touching the views after they are gone.
        handler.removeCallbacks(tick);
    }
}
