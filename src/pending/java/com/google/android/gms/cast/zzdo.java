/*
 * A result that pairs a Status with optional custom data, both set when it is constructed. zzdl
 * builds it from a callback's status code and payload.
 */
package com.google.android.gms.cast;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;

import org.json.j;

final class zzdo implements RemoteMediaPlayer.MediaChannelResult {
    @Nullable
    private final j zzb;
    private final Status zza;

    zzdo(Status status, @Nullable j customData) {
        this.zza = status;
        // Null custom data is allowed, and getCustomData then returns null.
        this.zzb = customData;
    }

    @Override
    @Nullable
    public final j getCustomData() {
        return this.zzb;
    }

    @Override
    public final Status getStatus() {
        return this.zza;
    }
}
