/*
 * Defines a reporter whose two methods are Kotlin suspend functions seen from Java. Each takes a
 * trailing Continuation and returns Object, which is either the result or the coroutine suspension
 * marker.
 */
package app.player.model;

import annotations.NotNull;
import annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface EventReporter {
    /**
     * Needs a device id and a session state; every other field is nullable and typed by the enums
     * in this package.
     */
    @Nullable Object startSession(@Nullable String userId, @NotNull String deviceId, @Nullable Integer epgId, @Nullable String imei, @Nullable AdType isLocalAd, @Nullable StreamingProtocol digitalTransportType, @Nullable DrmSystem drmSystemId, @Nullable PlaybackMode playMode, @Nullable Integer bitrateKbps, @Nullable String cpuId, @Nullable String productCode, @Nullable String serialNumber, @Nullable Integer chainZapCount, @Nullable Long sessionTime, @NotNull SessionState typeId, @NotNull Continuation<? super Unit> continuation);
    /**
     * Keyed by an existing session id rather than user and device ids. It adds title, load,
     * monetisation and content time fields, and drops epgId, imei and sessionTime.
     */
    @Nullable Object updateSession(@NotNull String sessionId, @Nullable String title, @Nullable String cpuLoad, @Nullable String memoryLoad, @Nullable Long monetisationCode, @Nullable Long contentTime, @Nullable AdType isLocalAd, @Nullable StreamingProtocol digitalTransportType, @Nullable DrmSystem drmSystemId, @Nullable PlaybackMode playMode, @Nullable Integer bitrateKbps, @Nullable String cpuId, @Nullable String productCode, @Nullable String serialNumber, @Nullable Integer chainZapCount, @NotNull SessionState typeId, @NotNull Continuation<? super Unit> continuation);
}
