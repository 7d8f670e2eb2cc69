/*
 * Single-method callback receiving a non-null string key together with its update object.
 */
package app.rollouts;

import androidx.annotation.NonNull;

import com.google.firebase.remoteconfig.interop.rollouts.f;

public interface RolloutsUpdateListener {

    void onRolloutUpdated(@NonNull final String key, @NonNull final f update);
}
