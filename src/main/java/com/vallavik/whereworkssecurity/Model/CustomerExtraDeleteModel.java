/*
 * Serializable triple of date, meta id and time strings.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class CustomerExtraDeleteModel implements Serializable {

    public String date;
    public String meta_id;
    public String time;
}
