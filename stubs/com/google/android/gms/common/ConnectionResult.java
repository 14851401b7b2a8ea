package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' ConnectionResult (Play services are not served by any
 * registry here): the type of GoogleApiClient.OnConnectionFailedListener's argument; callers read
 * nothing from it, and the stand-in client never reports a failure.
 */
public final class ConnectionResult {

    private ConnectionResult() {
    }
}
