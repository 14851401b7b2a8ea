/*
 * Serializable holder with the same seven string fields as NotificationModel: id, status, text,
 * title, type, update time and image.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class ClientModel implements Serializable {

    public String notification_id;

    public String notification_status;

    public String notification_text;

    public String notification_title;

    public String notification_type;

    public String notification_udt;

    public String sub_image;
}
