/*
 * Serializable wrapper around a single module id string.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class AllModuleModel implements Serializable {
    public String module_id;
}
