package com.dalrera.android.services.common.api.repository;

import androidx.annotation.AnyThread;
import androidx.annotation.UiThread;
import androidx.lifecycle.LiveData;

import annotations.NotNull;
import annotations.Nullable2;

import com.dalrera.android.services.common.api.data.Identity;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Repository to manage identities.
 */
public interface IdentityRepository {

    /**
     * Request current identities stored in the app.
     *
     * @return Identities currently stored in the app.
     */
    @Nullable2
    Object loadIdentities(@NotNull Continuation<? super List<? extends Identity>> continuation);

    /**
     * Request the identities stored.
     *
     * @return Identities stored.
     */
    @Nullable2
    Object loadStoredIdentities(@NotNull Continuation<? super List<? extends Identity>> continuation);

    /**
     * Clear identities data stored by the app.
     */
    @AnyThread
    void clearIdentities();

    /**
     * Removes the given identities.
     */
    @AnyThread
    void removeIdentities(@NotNull Identity... identities);

    /**
     * Updates the identities.
     *
     * @param identities Identities to be updated or added to the data store.
     */
    @AnyThread
    void updateIdentities(@NotNull Identity... identities);

    /**
     * Takes identities as varargs, so an empty call passes a zero-length array. Callable from any
     * thread, like the other mutators here.
     */
    @AnyThread
    void replaceIdentities(@NotNull Identity... identities);

    /**
     * Same threading and varargs rules as replaceIdentities. Callers must not pass a null array.
     */
    @AnyThread
    void insertIdentities(@NotNull Identity... identities);

    /**
     * Returns a {@see LiveData} to be able to observe the identities updates.
     *
     * @return LiveData<List<Identity>>
     */
    @UiThread
    @NotNull
    LiveData<List<Identity>> getIdentitiesLiveData();

    /**
     * Main-thread only, like getIdentitiesLiveData. Observers receive whole lists rather than
     * single identities.
     */
    @UiThread
    @NotNull
    LiveData<List<Identity>> getActiveIdentitiesLiveData();

    /**
     * Returns a {@see LiveData} to be able to observe the current identity updates.
     *
     * @return LiveData of current Identity token
     */
    @UiThread
    @NotNull
    LiveData<String> getCurrentIdLiveData();
}
