/*
 * Serializable visit list entry with visit details, location data and a foreign id and type pair.
 * visit_count is kept as a string, so totals need parsing first.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class InventoryListModel implements Serializable {
    public String entity_name;
    public String loc_id;
    public String visit_sdt;
    public String visit_desc;
    public String visit_title;
    public String visit_status;
    public String creator_id;
    public String visit_id;
    public String loc_desc;
    public String loc_lat;
    public String loc_lon;
    public String loctext;
    public String foreign_id;
    public String foreign_type;
    public String visit_count;
}
