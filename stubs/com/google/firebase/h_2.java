/*
 * Stand-in for an obfuscated Firebase start-up call (h_2.x(Context), no served artifact): starts the
 * served FirebaseApp from the app's resources.
 */
package com.google.firebase;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class h_2 {

    private h_2() {
    }

    /** The default app, or null when the resources hold no Firebase options. */
    @Nullable
    public static FirebaseApp x(@NonNull Context context) {
        return FirebaseApp.initializeApp(context);
    }
}
