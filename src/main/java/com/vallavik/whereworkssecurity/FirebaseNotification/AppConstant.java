package com.vallavik.whereworkssecurity.FirebaseNotification;

/**
 * Broadcast actions used by the notification receiver.
 */
public class AppConstant {

    /**
     * NotificationReceiver compares incoming actions to these exact strings with equals().
     */
    public static final String YES_ACTION = "YES_ACTION";
    public static final String STOP_ACTION = "STOP_ACTION";

}
