/*
 * Serializable category entry; toString yields cat_name alone, with cat_id kept for lookups.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class CustomerAllEntityModel implements Serializable {

    public String cat_name;
    public String sub_id;
    public String org_id;
    public String cat_id;

    @Override
    public String toString() {
        return cat_name;
    }
}
