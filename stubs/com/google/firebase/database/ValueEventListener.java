/*
 * Stand-in for com.google.firebase.database.ValueEventListener (firebase-database is not served).
 * Callers implement either b/a or onDataChange/onCancelled; the database calls b and a.
 */
package com.google.firebase.database;

import androidx.annotation.NonNull;

public interface ValueEventListener {

    default void b(@NonNull DataSnapshot snapshot) {
        onDataChange(snapshot);
    }

    default void a(@NonNull DatabaseError error) {
        onCancelled(error);
    }

    default void onDataChange(@NonNull DataSnapshot snapshot) {
    }

    default void onCancelled(@NonNull DatabaseError error) {
    }
}
