/*
 * Non-serializable holder of the five meta fields; CustomerExtraInfoModel repeats all five.
 */
package com.vallavik.whereworkssecurity.Model;

public class CustomerExtraInfoEditModel {

    public String meta_head;
    public String f_key;
    public String lu_meta_id;
    public String meta_value;
    public String meta_id;
}
