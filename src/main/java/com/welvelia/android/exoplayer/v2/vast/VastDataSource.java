package com.welvelia.android.exoplayer.v2.vast;

import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Interface to request ads from a VAST server
 */
public interface VastDataSource {

    // Returns the PlaybackState
    @NotNull
    LiveData<PlaybackState> getAdState();

    // Attempt to load vast data with provided parameters
    @WorkerThread
    @Nullable
    Object loadVast(@Nullable String ppid, @Nullable String title, @Nullable String contentId, @Nullable String category, int duration, @NotNull Environment2 environment, int idTypes, @NotNull Continuation<? super String> continuation);
}
