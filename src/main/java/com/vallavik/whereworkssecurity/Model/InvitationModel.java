/*
 * Serializable organisation invitation: organisation id, name, description and logo plus the
 * invite id.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class InvitationModel  implements Serializable {

    public String org_id;
    public String org_name;
    public String org_desc;
    public String org_log;

    public String invite_id;
}
