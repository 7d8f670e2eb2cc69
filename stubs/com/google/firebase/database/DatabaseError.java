/*
 * Stand-in for com.google.firebase.database.DatabaseError (firebase-database is not served). The
 * in-memory database cancels no listener, so none is made in a normal run.
 */
package com.google.firebase.database;

import androidx.annotation.NonNull;

public class DatabaseError {

    @NonNull
    private final String message;

    DatabaseError(@NonNull String message) {
        this.message = message;
    }

    /** The error message. */
    @NonNull
    public String h() {
        return message;
    }
}
