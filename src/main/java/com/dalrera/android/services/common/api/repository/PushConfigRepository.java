package com.dalrera.android.services.common.api.repository;

import androidx.annotation.AnyThread;
import androidx.annotation.UiThread;
import androidx.lifecycle.LiveData;

import annotations.NotNull;
import annotations.Nullable2;

import com.dalrera.android.services.common.api.data.PushConfiguration;

import push.PushTokenType;

import kotlin.coroutines.Continuation;

/**
 * Repository to manage push configuration and push token registration.
 */
public interface PushConfigRepository {

    /**
     * Kotlin suspend function. The returned Object is either the PushConfiguration or the
     * coroutine-suspended marker.
     */
    @Nullable2
    Object fetchPushConfiguration(@NotNull Continuation<? super PushConfiguration> continuation);

    /**
     * Clear the push config stored in the repository.
     */
    void clearPushConfiguration();

    /**
     * Register current push token to the server.
     *
     * @param accountManager a valid {@see AccountManagerSetDataService}.
     * @param applicationName a valid application name.
     */
    @AnyThread
    void registerPushToken(@NotNull PushTokenType accountManager, @NotNull String applicationName);

    /**
     * Sets the push token.
     *
     * @param pushToken The push token.
     */
    @AnyThread
    void setPushToken(@Nullable2 String pushToken);

    /**
     * Returns a {@see LiveData} to be able to observe the push configuration updates.
     *
     * @return LiveData<PushConfiguration>
     */
    @UiThread
    @NotNull
    LiveData<PushConfiguration> getPushConfigurationLiveData();
}
