/*
 * Serializable triple of time, date and location id strings.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class CustomerLocationDeleteModel implements Serializable {

    public String time;
    public String date;
    public String locId;
}
