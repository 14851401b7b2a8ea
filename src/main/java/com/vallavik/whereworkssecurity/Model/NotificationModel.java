/*
 * Serializable notification with id, status, title, type, text, update time and image. Its field
 * set is identical to ClientModel's.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class NotificationModel implements Serializable {

    public String notification_status;
    public String sub_image;
    public String notification_title;
    public String notification_type;
    public String notification_text;
    public String notification_udt;
    public String notification_id;

}
