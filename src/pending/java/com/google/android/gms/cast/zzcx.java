/*
 * Holds one item id and custom data. zza calls zzA with that id in the seventh slot, after the
 * fixed values 0 and -1, no items, and 0.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.GoogleApiClient;

import org.json.j;

final class zzcx extends zzdn {
    final RemoteMediaPlayer zzc;
    final int zza;
    final j zzb;

    zzcx(RemoteMediaPlayer player, GoogleApiClient client, int itemId, j customData) {
        super(player, client);
        this.zzc = player;
        this.zza = itemId;
        this.zzb = customData;
    }

    @Override
    protected final void zza(com.google.android.gms.cast.internal.zzx client)
            throws com.google.android.gms.cast.internal.zzap {
        // Unlike zzcy and zzcz, this command does not check the id through RemoteMediaPlayer.zza
        // before sending it.
        RemoteMediaPlayer.zzc(this.zzc).zzA(zzb(), 0, -1, null, 0, null, this.zza, this.zzb);
    }
}
