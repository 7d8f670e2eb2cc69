/*
 * A result whose getCustomData always returns null, so only its Status carries information. zzdl
 * and the id-checking commands zzcy and zzcz create it.
 */
package com.google.android.gms.cast;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;

import org.json.j;

final class zzdm implements RemoteMediaPlayer.MediaChannelResult {
    final Status zza;

    zzdm(zzdn call, Status status) {
        this.zza = status;
    }

    @Override
    @Nullable
    public final j getCustomData() {
        return null;
    }

    @Override
    public final Status getStatus() {
        return this.zza;
    }
}
