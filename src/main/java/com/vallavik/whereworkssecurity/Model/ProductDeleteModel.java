/*
 * Wraps one public order id string and is not Serializable.
 */
package com.vallavik.whereworkssecurity.Model;

public class ProductDeleteModel {
    public String order_id;
}
