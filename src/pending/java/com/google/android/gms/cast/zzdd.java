/*
 * Keeps only the player and custom data. When zza runs, it passes zzb() and the custom data to
 * zzJ.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.GoogleApiClient;

import org.json.j;

final class zzdd extends zzdn {
    final RemoteMediaPlayer zzb;
    final j zza;

    zzdd(RemoteMediaPlayer player, GoogleApiClient client, j customData) {
        super(player, client);
        this.zzb = player;
        this.zza = customData;
    }

    @Override
    protected final void zza(com.google.android.gms.cast.internal.zzx client)
            throws com.google.android.gms.cast.internal.zzap {
        // This has the same shape as zzdc and zzde, which call zzq and zzr instead.
        RemoteMediaPlayer.zzc(this.zzb).zzJ(zzb(), this.zza);
    }
}
