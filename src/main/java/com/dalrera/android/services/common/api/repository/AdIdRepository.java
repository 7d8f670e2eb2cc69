package com.dalrera.android.services.common.api.repository;

import androidx.annotation.AnyThread;
import androidx.annotation.UiThread;
import androidx.lifecycle.LiveData;

import annotations.NotNull;
import annotations.Nullable2;

import com.dalrera.android.services.common.api.data.GAdId;

import kotlin.coroutines.Continuation;

/**
 * Methods taking a Continuation are Kotlin suspend functions seen from Java. The returned Object
 * is either the result or the coroutine-suspended marker. setLimitAdTracking may be called from
 * any thread. The LiveData getters must be called on the main thread.
 */
public interface AdIdRepository {
    /**
     * Request the stored limit ad tracking preference.
     *
     * @return @p true if the ad tracking is limited, @false otherwise.
     */
    @Nullable2
    Object fetchLimitAdTracking(@NotNull Continuation<? super Boolean> continuation);

    /**
     * Request the latest ad id.
     *
     * @return a {@see GAdId} object.
     */
    @Nullable2
    Object fetchAdId(@NotNull Continuation<? super GAdId> continuation);

    /**
     * Set the limit ad tracking preference.
     *
     * @param limitAdTracking @p true to limit ad tracking, @p false to allow ad tracking.
     */
    @AnyThread
    void setLimitAdTracking(boolean limitAdTracking);

    /**
     * Returns a {@see LiveData<Boolean>} to be able to observe the limit ad tracking preference.
     *
     * @return LiveData<Boolean>
     */
    @UiThread
    @NotNull
    LiveData<Boolean> getLimitAdTrackingLiveData();

    /**
     * Returns a {@see LiveData<GAdId>} to be able to observe the latest ad id.
     *
     * @return LiveData<GAdId>;
     */
    @UiThread
    @NotNull
    LiveData<GAdId> getAdIdLiveData();
}
