package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' Api (Play services are not served by any registry here): a
 * named service that GoogleApiClient.Builder.addApi takes, such as Places.GEO_DATA_API.
 */
public final class Api {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
