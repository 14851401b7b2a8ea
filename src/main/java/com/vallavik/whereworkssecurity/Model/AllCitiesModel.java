/*
 * Serializable pair of city id and name.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class AllCitiesModel implements Serializable {
    public String city_id;
    public String city_name;

    /**
     * Returns city_name unchanged, so the text is null until the name is set.
     */
    @Override
    public String toString() {
        return city_name;
    }
}
