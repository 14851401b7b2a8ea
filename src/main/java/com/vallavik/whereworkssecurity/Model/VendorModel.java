/*
 * Holds one notification's id, status, sub_image, text, type, update time and title as
 * serializable strings.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class VendorModel implements Serializable {

    public String notification_id;
    public String notification_status;
    public String sub_image;
    public String notification_text;
    public String notification_type;
    public String notification_udt;
    public String notification_title;
}
