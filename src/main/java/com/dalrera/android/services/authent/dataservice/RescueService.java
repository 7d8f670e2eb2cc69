package com.dalrera.android.services.authent.dataservice;

import androidx.annotation.WorkerThread;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.dalrera.android.services.authent.model.RescueError;
import com.dalrera.android.services.authent.model.RescueMedia;
import com.dalrera.android.services.common.api.data.DataError;
import com.dalrera.android.services.common.api.data.DataResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Single recovery call. The account is identified by login, and rescueValue accompanies the chosen
 * RescueMedia. Success carries no data.
 */
public interface RescueService {

    @WorkerThread
    @Nullable
    Object rescueAccount(@NotNull String login, @NotNull RescueMedia rescueMedia, @NotNull String rescueValue, @NotNull Continuation<? super DataResult<Unit, ? extends DataError<RescueError>>> continuation);
}
