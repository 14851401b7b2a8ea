/*
 * Serializable order header carrying entity and category ids with their names, a foreign id and
 * type pair, status, timestamps and the user's coordinates, all strings.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class OderDealerModel implements Serializable {


    public String order_id;
    public String entity_id;
    public String foreign_id;
    public String foreign_type;
    public String cat_id;
    public String entity_name;
    public String order_sdt;
    public String order_status;
    public String order_udt;
    public String user_lat;
    public String user_lng;
    public String cat_name;
}
