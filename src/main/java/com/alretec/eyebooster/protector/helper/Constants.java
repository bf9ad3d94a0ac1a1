package com.alretec.eyebooster.protector.helper;

/**
 * Preference keys, defaults and actions shared by the protector activity, service and receiver.
 */
public interface Constants {
    String KEY_DIM = "key_dim";
    String KEY_NOTI = "key_noti";
    String KEY_AUTO = "key_auto";
    String KEY_START_HOUR = "key_start_hour";
    String KEY_START_MIN = "key_start_min";
    String KEY_STOP_HOUR = "key_stop_hour";
    String KEY_STOP_MIN = "key_stop_min";

    int DEFAULT_DIM = 30;
    /**
     * The default window runs from 22:00 to 06:00, so the stop hour comes before the start hour
     * and the span crosses midnight.
     */
    int DEFAULT_START_HOUR = 22;
    int DEFAULT_STOP_HOUR = 6;

    // Same action AlarmHelper sets on its stop alarm.
    String ACTION_STOP = "STOP";

    String EVENT_START = "start";
    String EVENT_STOP = "stop";
}
