/*
 * Sends a muted flag and custom data through zzF, passing zzb() first. True and false take the
 * same path, with no check in this class.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.GoogleApiClient;

import org.json.j;

final class zzdh extends zzdn {
    final RemoteMediaPlayer zzc;
    final boolean zza;
    final j zzb;

    zzdh(RemoteMediaPlayer player, GoogleApiClient client, boolean muted, j customData) {
        super(player, client);
        this.zzc = player;
        this.zza = muted;
        this.zzb = customData;
    }

    @Override
    protected final void zza(com.google.android.gms.cast.internal.zzx client)
            throws com.google.android.gms.cast.internal.zzap {
        RemoteMediaPlayer.zzc(this.zzc).zzF(zzb(), this.zza, this.zzb);
    }
}
