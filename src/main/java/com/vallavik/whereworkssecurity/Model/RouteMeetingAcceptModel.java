/*
 * Carries a visit id, user latitude and longitude, date, time and member id as serializable
 * strings.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class RouteMeetingAcceptModel implements Serializable {

    public String visitId;
    public String userLat;
    public String userLng;
    public String date;
    public String time;
    public String memId;
}
