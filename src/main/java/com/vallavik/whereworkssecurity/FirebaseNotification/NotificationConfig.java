/*
 * Process-wide static strings; the messaging service overwrites title and content on each message.
 */
package com.vallavik.whereworkssecurity.FirebaseNotification;

public class NotificationConfig {

    public static String title = "";
    public static String imageUrl = "";
    public static String content = "";
    public static String gameUrl = "";

}
