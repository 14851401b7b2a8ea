/*
 * Empty package-private class with no members.
 */
package com.vallavik.whereworkssecurity.FirebaseNotification;

class AlertDetails {
}
