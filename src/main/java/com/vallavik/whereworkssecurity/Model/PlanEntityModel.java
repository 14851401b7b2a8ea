/*
 * Pairs an entity name and category name with two visit ids as serializable strings.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class PlanEntityModel implements Serializable {
    public String entity_name;
    public String cat_name;
    public String vis_id;
    public String sub_vis_id;
}
