/*
 * Groups the app's custom permission names as string constants in a nested permission class.
 */
package com.vallavik.whereworkssecurity;

public final class Manifest {
    public static final class permission{

        public static final String C2D_MESSAGE = "com.vallavik.whereworkssecurity.permission.C2D_MESSAGE";
    	public static final String MAPS_RECEIVE = "com.vallavik.whereworkssecurity.androidapp.permission.MAPS_RECEIVE";
    }
}
