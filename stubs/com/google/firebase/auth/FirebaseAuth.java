/*
 * Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth is not served): a plain local
 * sign-in. Any two non-empty credential strings sign in; the user id is derived from them.
 */
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    @Nullable
    private volatile String uid;

    private FirebaseAuth() {
    }

    @NonNull
    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** Signs in with two credential strings; the task gives the user id. */
    @NonNull
    public Task<String> G(@Nullable String first, @Nullable String second) {
        if (first == null || first.isEmpty() || second == null || second.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("Given String is empty or null"));
        }
        String id = UUID.nameUUIDFromBytes((first + '\n' + second).getBytes(StandardCharsets.UTF_8)).toString();
        uid = id;
        return Tasks.forResult(id);
    }

    /** Same sign-in as [G]. */
    @NonNull
    public Task<String> a(@Nullable String first, @Nullable String second) {
        return G(first, second);
    }

    /** The signed-in user's id, or null. */
    @Nullable
    public String a() {
        return uid;
    }

    /** Signs out. */
    public void I() {
        uid = null;
    }
}
