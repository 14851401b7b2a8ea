/*
 * Wraps a single order id string and is not Serializable.
 */
package com.vallavik.whereworkssecurity.Model;

public class PushOrderDeleteModel {
    public String order_id;
}
