/*
 * Keeps a MediaInfo, an autoplay flag, a start time, active track ids and custom data. zza builds
 * one MediaLoadRequestData from them and passes it with zzb() to zzp.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.GoogleApiClient;

import org.json.j;

final class zzdb extends zzdn {
    final RemoteMediaPlayer zzf;
    final MediaInfo zza;
    final boolean zzb;
    final long zzc;
    final long[] zzd;
    final j zze;

    zzdb(RemoteMediaPlayer player, GoogleApiClient client, MediaInfo mediaInfo, boolean autoplay, long currentTime, long[] activeTrackIds, j customData) {
        super(player, client);
        this.zzf = player;
        this.zza = mediaInfo;
        this.zzb = autoplay;
        this.zzc = currentTime;
        this.zzd = activeTrackIds;
        this.zze = customData;
    }

    @Override
    protected final void zza(com.google.android.gms.cast.internal.zzx client) {
        // The request is built and sent while holding the lock on the object that
        // RemoteMediaPlayer.zzd returns. Other code that locks the same object cannot run at the
        // same time.
        synchronized (RemoteMediaPlayer.zzd(this.zzf)) {
            RemoteMediaPlayer.zzc(this.zzf).zzp(zzb(), new MediaLoadRequestData.Builder().setMediaInfo(this.zza).setAutoplay(this.zzb).setCurrentTime(this.zzc).setActiveTrackIds(this.zzd).setCustomData(this.zze).build());
        }
    }
}
