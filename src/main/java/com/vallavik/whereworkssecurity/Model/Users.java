/*
 * Status, Time, Date and Day start as the four-letter text "null", not a null reference.
 */
package com.vallavik.whereworkssecurity.Model;

public class Users {
    public String UserId;
    public String UserPhoneNumber;
    public String Status = "null";
    public String  Time = "null";
    public String Date = "null";
    public String Day = "null";
}
