/*
 * Describes one shift and its group assignment as serializable strings: start and end times, a
 * value for each weekday, location enforcement with location id and radius, the organisation time
 * zone, the break count, and the target the group is applied to.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class ShiftModel implements Serializable {

    public String shift_id;
    public String shift_org_id;
    public String shift_name;
    public String shift_desc;
    public String shift_start_time;
    public String shift_end_time;
    public String shift_enforce_loc;
    public String shift_loc_id;
    public String shift_loc_radius;
    public String org_timezone;
    public String shift_mon;
    public String shift_tue;
    public String shift_wed;
    public String shift_thu;
    public String shift_fri;
    public String shift_sat;
    public String shift_sun;
    public String no_of_breaks;
    public String shift_group_id;
    public String shift_group_sdt;
    public String shift_group_udt;
    public String shift_group_status;
    public String shift_group_mem;
    public String shift_group_team;
    public String applied_to;
    public String applied_to_name;
}
