/*
 * Serializable discount entry with description, amount and ids.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class CustomerAllDiscountModel implements Serializable {

    public String discount_desc;
    public String sub_id;
    public String discount_id;
    public String discount;
    public String org_id;

    /**
     * Shows discount_desc alone, so the amount is hidden from text output.
     */
    @Override
    public String toString() {
        return discount_desc;
    }
}
