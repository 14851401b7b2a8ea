package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database's DatabaseError (the Firebase SDK's database can't
 * be had here; see FirebaseDatabase): the type of ValueEventListener.onCancelled's argument. The
 * in-memory stand-in never fails, so none is ever made.
 */
public final class DatabaseError {

    private DatabaseError() {
    }

    public String getMessage() {
        return "";
    }
}
