/*
 * Stand-in for an obfuscated Firebase document store entry point (com.google.firebase.b, no
 * served artifact): documents live in the same in-memory tree as the realtime database stand-in,
 * so a document "magic-numbers/X" written here is the node the TV side listens to.
 */
package com.google.firebase.b;

import androidx.annotation.NonNull;

import com.google.firebase.database.FirebaseDatabase;

public final class i_2 {

    private static i_2 instance;

    private i_2() {
    }

    @NonNull
    public static synchronized i_2 a() {
        if (instance == null) {
            instance = new i_2();
        }
        return instance;
    }

    /** The root document, whose a(String) goes down one level. */
    @NonNull
    public f_2 c() {
        return new f_2(FirebaseDatabase.getInstance().getReference());
    }
}
