/*
 * Stand-in for an obfuscated Firebase document snapshot (com.google.firebase.b, no served artifact).
 */
package com.google.firebase.b;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;

public final class c_2 {

    private final DataSnapshot snapshot;

    c_2(@NonNull DataSnapshot snapshot) {
        this.snapshot = snapshot;
    }

    /** Whether the document exists. */
    public boolean b() {
        return snapshot.c();
    }
}
