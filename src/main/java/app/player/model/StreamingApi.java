/*
 * Defines seven Kotlin suspend fetches seen from Java, each resuming its Continuation with a
 * String. Each returns Object: either the value itself, or the suspension marker when the result
 * arrives later.
 */
package app.player.model;

import annotations.NotNull;
import annotations.Nullable;

import kotlin.coroutines.Continuation;

public interface StreamingApi {
    @Nullable Object fetchAccessToken(@NotNull Continuation<? super String> continuation);
    @Nullable Object fetchDeviceId(@NotNull Continuation<? super String> continuation);
    @Nullable Object fetchSessionId(@NotNull Continuation<? super String> continuation);
    @Nullable Object fetchUserId(@NotNull Continuation<? super String> continuation);
    @Nullable Object fetchProfileId(@NotNull Continuation<? super String> continuation);
    @Nullable Object fetchSubscriberId(@NotNull Continuation<? super String> continuation);
    @Nullable Object fetchChannelId(@NotNull Continuation<? super String> continuation);
}
