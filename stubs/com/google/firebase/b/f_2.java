/*
 * Stand-in for an obfuscated Firebase document reference (com.google.firebase.b, no served
 * artifact), backed by a node of the in-memory realtime database stand-in.
 */
package com.google.firebase.b;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

public final class f_2 {

    private final DatabaseReference reference;

    f_2(DatabaseReference reference) {
        this.reference = reference;
    }

    /** The document or collection [path] below this one. */
    @NonNull
    public f_2 a(@NonNull String path) {
        return new f_2(reference.child(path));
    }

    /** Replaces the document's content with [data]. */
    @NonNull
    public Task<Void> a(@Nullable Object data) {
        return reference.z0(data);
    }

    /** Reads the document once and gives it to [listener]. */
    public void b(@NonNull v listener) {
        reference.c(new ValueEventListener() {
            @Override
            public void b(@NonNull DataSnapshot snapshot) {
                listener.a(new c_2(snapshot));
            }

            @Override
            public void a(@NonNull DatabaseError error) {
                listener.a(new d_2(error.h()));
            }
        });
    }
}
