/*
 * Non-serializable name and number string pair.
 */
package com.vallavik.whereworkssecurity.Model;

public class MobileContactModel {
    public String name;
    public String number;
}
