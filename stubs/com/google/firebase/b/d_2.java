/*
 * Stand-in for an obfuscated Firebase document store error (com.google.firebase.b, no served
 * artifact).
 */
package com.google.firebase.b;

import androidx.annotation.NonNull;

public final class d_2 extends Exception {

    d_2(@NonNull String message) {
        super(message);
    }
}
