/*
 * Serializable distributor id and name pair whose toString shows only the name.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class DistributorAllModel implements Serializable {

    public String distributor_name;
    public String distributor_id;

    @Override
    public String toString() {
        return distributor_name;
    }
}
