/*
 * Serializable triple of time, date and entity id strings.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class CustomerDeleteModel  implements Serializable {

    public String time;
    public String date;
    public String entity_id;
}
