/*
 * Sends a zzA request that carries only custom data, with no items and the fixed values 0, -1 and
 * -1.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.GoogleApiClient;

import org.json.j;

final class zzcu extends zzdn {
    final RemoteMediaPlayer zzb;
    final j zza;

    zzcu(RemoteMediaPlayer player, GoogleApiClient client, j customData) {
        super(player, client);
        this.zzb = player;
        this.zza = customData;
    }

    @Override
    protected final void zza(com.google.android.gms.cast.internal.zzx client)
            throws com.google.android.gms.cast.internal.zzap {
        // This differs from zzcv only in the fifth argument, which is -1 here and 1 there.
        RemoteMediaPlayer.zzc(this.zzb).zzA(zzb(), 0, -1, null, -1, null, null, this.zza);
    }
}
