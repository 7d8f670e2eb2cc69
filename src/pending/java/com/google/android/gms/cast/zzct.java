/*
 * Like the id-array command zzcs, but with an extra int index. zza forwards zzb(), the ids, the
 * index and the custom data to zzz in that order.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.GoogleApiClient;

import org.json.j;

final class zzct extends zzdn {
    final RemoteMediaPlayer zzd;
    final int[] zza;
    final int zzb;
    final j zzc;

    zzct(RemoteMediaPlayer player, GoogleApiClient client, int[] itemIds, int index, j customData) {
        super(player, client);
        this.zzd = player;
        this.zza = itemIds;
        this.zzb = index;
        this.zzc = customData;
    }

    @Override
    protected final void zza(com.google.android.gms.cast.internal.zzx client)
            throws com.google.android.gms.cast.internal.zzap {
        // The int field zzb and the inherited method zzb() are different members; the method's
        // value goes first and the field's value third.
        RemoteMediaPlayer.zzc(this.zzd).zzz(zzb(), this.zza, this.zzb, this.zzc);
    }
}
