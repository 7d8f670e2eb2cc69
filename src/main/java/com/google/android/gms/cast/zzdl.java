/*
 * Turns request callbacks into the result of the zzdn call held in zza. zza builds a zzdo from the
 * reported status code and any payload. zzb ends the call with a zzdm that carries the fixed code
 * 2103. Both paths ignore IllegalStateException from setResult, so the first callback to arrive
 * decides the result.
 */
package com.google.android.gms.cast;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;

final class zzdl implements com.google.android.gms.cast.internal.zzat {
    final zzdn zza;

    zzdl(zzdn call) {
        this.zza = call;
    }

    @Override
    public final void zza(String type, long requestId, int statusCode, @Nullable Object data, long startTime, long endTime) {
        // A null payload, or one that is not a zzaq, leaves the custom data null.
        com.google.android.gms.cast.internal.zzaq response = data instanceof com.google.android.gms.cast.internal.zzaq ? (com.google.android.gms.cast.internal.zzaq) data : null;
        try {
            this.zza.setResult(new zzdo(new Status(statusCode), response != null ? response.zza : null));
        } catch (IllegalStateException ignored) {
            // the result may already have been set
        }
    }

    @Override
    public final void zzb(String type, long requestId, long startTime, long endTime) {
        try {
            this.zza.setResult(new zzdm(this.zza, new Status(2103)));
        } catch (IllegalStateException ignored) {
            // the result may already have been set
        }
    }
}
