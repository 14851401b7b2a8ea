/*
 * Serializable time-zone entry pairing a zone name with its offset string.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class AllTimeZoneModel implements Serializable {
    public String time_zone;
    public String offset;

    /**
     * Shows only the zone name; the offset never appears in the text form.
     */
    @Override
    public String toString() {
        return time_zone;
    }
}
