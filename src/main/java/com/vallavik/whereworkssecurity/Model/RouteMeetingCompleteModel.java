/*
 * Has the same fields as the start and accept models plus a free-text comment, all serializable
 * strings.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class RouteMeetingCompleteModel implements Serializable {

    public String visitId;
    public String comment;
    public String userLat;
    public String userLng;
    public String date;
    public String time;
    public String memId;
}
