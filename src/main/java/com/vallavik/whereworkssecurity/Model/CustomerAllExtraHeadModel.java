/*
 * Serializable extra-info heading; toString shows meta_info, and meta_status travels alongside it
 * unparsed.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class CustomerAllExtraHeadModel implements Serializable {

    public String org_id;
    public String meta_status;
    public String meta_id;
    public String meta_info;

    @Override
    public String toString() {
        return meta_info;
    }
}
