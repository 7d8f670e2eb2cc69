/*
 * Sends zzA with no items, the stored custom data, and the fixed arguments 0, -1 and 1.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.GoogleApiClient;

import org.json.j;

final class zzcv extends zzdn {
    final RemoteMediaPlayer zzb;
    final j zza;

    zzcv(RemoteMediaPlayer player, GoogleApiClient client, j customData) {
        super(player, client);
        this.zzb = player;
        this.zza = customData;
    }

    @Override
    protected final void zza(com.google.android.gms.cast.internal.zzx client)
            throws com.google.android.gms.cast.internal.zzap {
        // The 1 in the fifth slot is the only difference from zzcu, which passes -1; zzcr passes 0
        // there and also sends items.
        RemoteMediaPlayer.zzc(this.zzb).zzA(zzb(), 0, -1, null, 1, null, null, this.zza);
    }
}
