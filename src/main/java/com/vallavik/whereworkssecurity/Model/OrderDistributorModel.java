/*
 * Serializable order summary naming both the dealer and the distributor by id and name, with
 * foreign type, start time and status.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class OrderDistributorModel  implements Serializable {


    public String order_id;
    public String foreign_type;
    public String order_sdt;
    public String dealer_name;
    public String distributor_id;
    public String distributor_name;
    public String dealer_id;
    public String order_status;

}
