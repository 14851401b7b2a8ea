/*
 * Holds a time, an order-detail id and a quantity, all as strings.
 */
package com.vallavik.whereworkssecurity.Model;

public class ProductEditModel {
    public String time;
    public String order_details_id;
    public String order_qty;
}
