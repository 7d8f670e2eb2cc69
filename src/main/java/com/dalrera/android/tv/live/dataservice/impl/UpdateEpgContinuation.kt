/*
 * Decides whether the EPG database must be downloaded. It fetches the remote version and compares
 * it with the current one. It downloads when anything differs, when a forced update is requested,
 * or when no database file exists. A failed version fetch is returned unchanged.
 */
package com.dalrera.android.tv.live.dataservice.impl

import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.tv.live.dataservice.impl.LiveEpgDataServiceImpl.EpgUpdateMode
import app.connection.LiveError

internal suspend fun updateEpgContinuation(
    service: LiveEpgDataServiceImpl,
    epgUpdateMode: EpgUpdateMode
): DataResult<Unit, DataError<LiveError>> {

    val epgVersionResult = service.accessEpgVersion()

    return when (epgVersionResult) {
        is DataResult.Success -> {
            val epgVersionCloud = epgVersionResult.result
            val currentEpgVersion = service.accessCurrentEpgVersion()

            // Any single condition is enough to download; FORCE_UPDATE or a missing database file
            // downloads even when dbVersion and url both match.
            if ((epgVersionCloud.dbVersion != currentEpgVersion?.dbVersion ||
                    epgVersionCloud.url != currentEpgVersion.url ||
                    epgUpdateMode == EpgUpdateMode.FORCE_UPDATE ||
                    !service.accessProgramDao().hasDatabaseFile())) {

                // New version - Let's download epg
                service.accessDownloadEpgDbFile(epgVersionCloud)

            } else {

                // Same version - Nothing to do
                DataResult.Success(
                    Unit
                )
            }
        }

        is DataResult.Failure -> {
            // Passed through as-is, so callers see the version-fetch error and no download is
            // attempted.
            epgVersionResult
        }
    }
}
