/*
 * Wraps one user id in a public field that also has a getter and setter.
 */
package com.vallavik.whereworkssecurity.Model;

public class SingleUser {
    public String UserId;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}
