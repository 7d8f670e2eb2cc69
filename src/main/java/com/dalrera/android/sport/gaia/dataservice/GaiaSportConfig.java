package com.dalrera.android.sport.gaia.dataservice;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.dalrera.android.services.common.api.repository.ReportSink;
import com.dalrera.android.tv.live.model.Channel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import okhttp3.OkHttpClient;

/**
 * Dependencies supplied by the host for the Gaia Sport services: reporting, an HTTP client,
 * session and token access, and channel lookup. getHttpClient(true) may start a session when none
 * exists. isReady, getToken, clearSession and getChannel are suspend calls, each resuming through
 * its continuation.
 */
public interface GaiaSportConfig {

    /**
     * Get the report sink.
     *
     * @return the report repository.
     */
    @NotNull
    ReportSink getRepository();

    /**
     * Get the current HTTP Client.
     *
     * @param startSession the flag to force start session if there is not
     * @return the current http client
     */
    @NotNull
    okhttp3.OkHttpClient getHttpClient(final boolean startSession);

    /**
     * Check if the http client is ready.
     *
     * @return true if ready
     */
    Object isReady(@NotNull final Continuation<? super Boolean> continuation);

    /**
     * Get the token.
     *
     * @return the token string.
     */
    Object getToken(@NotNull Continuation<? super String> continuation);

    /**
     * Ask to remove current session.
     */
    Object clearSession(@NotNull Continuation<? super Unit> continuation);

    /**
     * Get a channel by its identifier.
     *
     * @return the channel
     */
    @Nullable
    Object getChannel(@NotNull final String channelId, @NotNull Continuation<? super Channel> continuation);
}
