/*
 * Stand-in for an obfuscated firebase-database entry point (p_2.g(), called at application start):
 * prepares the default in-memory database.
 */
package com.google.firebase.database;

import androidx.annotation.NonNull;

public final class p_2 {

    private p_2() {
    }

    @NonNull
    public static FirebaseDatabase g() {
        return FirebaseDatabase.getInstance();
    }
}
