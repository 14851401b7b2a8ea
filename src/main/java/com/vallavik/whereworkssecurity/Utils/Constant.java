package com.vallavik.whereworkssecurity.Utils;

/**
 * Server addresses and the fixed values every request carries. The server address is the setting
 * "whereworks.server" (a system property), which defaults to the backend stand-in on this machine.
 */
public class Constant {
    public static String HomeUrl = System.getProperty("whereworks.server", "http://127.0.0.1:8080") + "/api";
    public static String Privacy = HomeUrl.replace("/api", "/privacy");
    public static String App_Url = HomeUrl.replace("/api", "/app");
    public static final String plattype = "2";
    public static final String whichapp = "1";
    public static final String NoRecordFound = "No record found!";
}
