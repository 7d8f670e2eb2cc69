/*
 * Acts on a single item id. zza first passes the id to RemoteMediaPlayer.zza. If that returns -1,
 * it completes at once with a status-0 zzdm and sends nothing. Otherwise it wraps the id in a
 * one-element array for zzy.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import org.json.j;

final class zzcy extends zzdn {
    final RemoteMediaPlayer zzc;
    final int zza;
    final j zzb;

    zzcy(RemoteMediaPlayer player, GoogleApiClient client, int itemId, j customData) {
        super(player, client);
        this.zzc = player;
        this.zza = itemId;
        this.zzb = customData;
    }

    @Override
    protected final void zza(com.google.android.gms.cast.internal.zzx client)
            throws com.google.android.gms.cast.internal.zzap {
        // For example, if this check returns -1 for id 7, the caller gets status 0 and no request
        // goes out.
        if (RemoteMediaPlayer.zza(this.zzc, this.zza) == -1) {
            setResult(new zzdm(this, new Status(0)));
        } else {
            RemoteMediaPlayer.zzc(this.zzc).zzy(zzb(), new int[]{this.zza}, this.zzb);
        }
    }
}
