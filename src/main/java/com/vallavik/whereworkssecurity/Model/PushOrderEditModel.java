/*
 * Holds a time, an order id, and a foreign id with its type, all as strings.
 */
package com.vallavik.whereworkssecurity.Model;

public class PushOrderEditModel {

    public String time;
    public String order_id;
    public String foreign_id;
    public String foreign_type;
}
