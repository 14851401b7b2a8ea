/*
 * Non-serializable holder that has all five fields of CustomerExtraInfoEditModel plus entity_id,
 * extraInfo, extraInfoHead and extraMetaId.
 */
package com.vallavik.whereworkssecurity.Model;

public class CustomerExtraInfoModel {

    public String entity_id;
    public String meta_head;
    public String extraInfo;
    public String extraInfoHead;
    public String f_key;
    public String lu_meta_id;
    public String meta_value;
    public String meta_id;
    public String extraMetaId;
}
