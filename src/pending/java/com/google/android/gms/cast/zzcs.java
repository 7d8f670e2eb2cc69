/*
 * Holds an array of item ids and custom data. When zza runs, it passes both with zzb() to zzy on
 * the object that RemoteMediaPlayer.zzc returns for the stored player.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.GoogleApiClient;

import org.json.j;

final class zzcs extends zzdn {
    final RemoteMediaPlayer zzc;
    final int[] zza;
    final j zzb;

    zzcs(RemoteMediaPlayer player, GoogleApiClient client, int[] itemIds, j customData) {
        super(player, client);
        this.zzc = player;
        this.zza = itemIds;
        this.zzb = customData;
    }

    @Override
    protected final void zza(com.google.android.gms.cast.internal.zzx client)
            throws com.google.android.gms.cast.internal.zzap {
        // zzcy reuses this same zzy call for a single id by wrapping it in a one-element array.
        RemoteMediaPlayer.zzc(this.zzc).zzy(zzb(), this.zza, this.zzb);
    }
}
