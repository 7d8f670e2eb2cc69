/*
 * Sends a volume as a double, with custom data, through zzG, passing zzb() first. This class
 * passes the value as is, with no range check.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.GoogleApiClient;

import org.json.j;

final class zzdg extends zzdn {
    final RemoteMediaPlayer zzc;
    final double zza;
    final j zzb;

    zzdg(RemoteMediaPlayer player, GoogleApiClient client, double volume, j customData) {
        super(player, client);
        this.zzc = player;
        this.zza = volume;
        this.zzb = customData;
    }

    @Override
    protected final void zza(com.google.android.gms.cast.internal.zzx client)
            throws com.google.android.gms.cast.internal.zzap {
        RemoteMediaPlayer.zzc(this.zzc).zzG(zzb(), this.zza, this.zzb);
    }
}
