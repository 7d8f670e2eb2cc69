/*
 * Holds an array of MediaQueueItem entries with custom data. When zza runs, it passes them to zzA
 * together with zzb() and the fixed arguments 0, -1 and 0, with nulls in the remaining slots.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.GoogleApiClient;

import org.json.j;

final class zzcr extends zzdn {
    final RemoteMediaPlayer zzc;
    final MediaQueueItem[] zza;
    final j zzb;

    zzcr(RemoteMediaPlayer player, GoogleApiClient client, MediaQueueItem[] items, j customData) {
        super(player, client);
        this.zzc = player;
        this.zza = items;
        this.zzb = customData;
    }

    @Override
    protected final void zza(com.google.android.gms.cast.internal.zzx client)
            throws com.google.android.gms.cast.internal.zzap {
        // The items go in the fourth slot; zzcu and zzcv pass null there and use -1 or 1 where
        // this passes 0.
        RemoteMediaPlayer.zzc(this.zzc).zzA(zzb(), 0, -1, this.zza, 0, null, null, this.zzb);
    }
}
