/*
 * Pairs a provider id with its provider ident string; Serializable.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class ProvidersModel implements Serializable {
    public String sub_provider_id;
    public String sub_provider_ident;
}
