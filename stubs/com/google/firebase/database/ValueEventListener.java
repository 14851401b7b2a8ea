package com.google.firebase.database;

import android.support.annotation.NonNull;

/**
 * Stand-in for the Firebase Realtime Database's ValueEventListener (the Firebase SDK's database
 * can't be had here; see FirebaseDatabase): gets the data at a location or query, once or on each
 * change. onCancelled is never called by the in-memory stand-in.
 */
public interface ValueEventListener {

    void onDataChange(@NonNull DataSnapshot snapshot);

    void onCancelled(@NonNull DatabaseError error);
}
