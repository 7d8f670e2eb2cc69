/*
 * Sends a command that carries only custom data: zza passes zzb() and the stored j value to zzq.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.GoogleApiClient;

import org.json.j;

final class zzdc extends zzdn {
    final RemoteMediaPlayer zzb;
    final j zza;

    zzdc(RemoteMediaPlayer player, GoogleApiClient client, j customData) {
        super(player, client);
        this.zzb = player;
        this.zza = customData;
    }

    @Override
    final void zza(com.google.android.gms.cast.internal.zzx client) throws com.google.android.gms.cast.internal.zzap {
        // Nothing is checked here, so a null custom data value reaches zzq as is.
        RemoteMediaPlayer.zzc(this.zzb).zzq(zzb(), this.zza);
    }
}
