/*
 * Holds one route list entry as serializable strings: the visit with its status and creator,
 * location text and coordinates, the entity name, and a visit count kept as text.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class RouteListModel implements Serializable {

    public String visit_id;
    public String foreign_id;
    public String foreign_type;
    public String loc_id;
    public String creator_id;
    public String visit_title;
    public String visit_desc;
    public String visit_sdt;
    public String visit_status;
    public String loctext;
    public String loc_desc;
    public String loc_lat;
    public String loc_lon;
    public String entity_name;
    public String visit_count;
}
