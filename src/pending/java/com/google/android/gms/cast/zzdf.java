/*
 * Keeps a position, a resume state and custom data. When zza runs, it builds a MediaSeekOptions
 * from them and hands it with zzb() to zzC.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.GoogleApiClient;

import org.json.j;

final class zzdf extends zzdn {
    final RemoteMediaPlayer zzd;
    final long zza;
    final int zzb;
    final j zzc;

    zzdf(RemoteMediaPlayer player, GoogleApiClient client, long position, int resumeState, j customData) {
        super(player, client);
        this.zzd = player;
        this.zza = position;
        this.zzb = resumeState;
        this.zzc = customData;
    }

    @Override
    protected final void zza(com.google.android.gms.cast.internal.zzx client)
            throws com.google.android.gms.cast.internal.zzap {
        // The options are built when zza runs, not in the constructor. Each call therefore makes a
        // new MediaSeekOptions from the final fields.
        RemoteMediaPlayer.zzc(this.zzd).zzC(zzb(), new MediaSeekOptions.Builder().setPosition(this.zza).setResumeState(this.zzb).setCustomData(this.zzc).build());
    }
}
