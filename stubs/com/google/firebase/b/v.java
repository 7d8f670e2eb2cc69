/*
 * Stand-in for an obfuscated Firebase document read listener (com.google.firebase.b, no served
 * artifact): gets either the document or the error.
 */
package com.google.firebase.b;

import androidx.annotation.NonNull;

public interface v {

    void a(@NonNull c_2 snapshot);

    void a(@NonNull d_2 error);
}
