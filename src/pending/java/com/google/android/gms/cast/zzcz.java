/*
 * Holds an item id, a long position and custom data. zza checks the id through
 * RemoteMediaPlayer.zza. When that returns -1, it sets a status-0 zzdm result at once instead of
 * calling zzA.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import org.json.j;

final class zzcz extends zzdn {
    final RemoteMediaPlayer zzd;
    final int zza;
    final long zzb;
    final j zzc;

    zzcz(RemoteMediaPlayer player, GoogleApiClient client, int itemId, long position, j customData) {
        super(player, client);
        this.zzd = player;
        this.zza = itemId;
        this.zzb = position;
        this.zzc = customData;
    }

    @Override
    protected final void zza(com.google.android.gms.cast.internal.zzx client)
            throws com.google.android.gms.cast.internal.zzap {
        if (RemoteMediaPlayer.zza(this.zzd, this.zza) == -1) {
            setResult(new zzdm(this, new Status(0)));
        } else {
            // The id and position take the second and third slots of zzA, where the queue-wide
            // commands pass 0 and -1.
            RemoteMediaPlayer.zzc(this.zzd).zzA(zzb(), this.zza, this.zzb, null, 0, null, null, this.zzc);
        }
    }
}
