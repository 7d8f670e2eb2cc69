/*
 * Converts EPG web-service and database models into app models. toEpgVersion keeps a version only
 * when both its database version and URL are present. toProgram takes an optional image base and
 * prefixes it onto each picture path.
 */
package com.dalrera.android.tv.live.dataservice.impl

import com.dalrera.android.tv.live.dataservice.impl.model.EpgVersion
import com.dalrera.android.tv.live.model.Program
import com.dalrera.android.tv.live.ws.epg.model.EpgVersionWsModel
import entity.ProgramEntity
import org.slf4j.LoggerFactory

private val LOGGER = LoggerFactory.getLogger("LiveEpgConverters")

internal fun EpgVersionWsModel.toEpgVersion(): EpgVersion? {
    // Local copies let the compiler treat both values as non-null after the check below.
    val dbVersionSecured = dbVersion
    val urlSecured = url

    // If either field is missing, the whole version is dropped rather than returned partly filled;
    // urlImage alone may stay null.
    if (dbVersionSecured == null || urlSecured == null) {
        return null
    }

    // Return converted data
    return EpgVersion(dbVersionSecured, urlSecured, urlImage)
}

internal fun ProgramEntity.toProgram(urlImage: String?): Program {
    return Program(broadcastId,
            channelId,
            startDate,
            endDate,
            title,
            category,
            picture?.let {
                // An empty path becomes null, and a non-empty one is joined to urlImage with no
                // separator added, e.g. "img/" and "a.jpg" give "img/a.jpg"; with no base, the
                // path stays as is.
                if (it.isEmpty()) {
                    null
                } else if (urlImage != null) {
                    urlImage + it
                } else {
                    it
                }
            },
            pictureWithTitle?.let {
                // Same rule as picture, applied to the titled picture.
                if (it.isEmpty()) {
                    null
                } else if (urlImage != null) {
                    urlImage + it
                } else {
                    it
                }
            },
            isPrimeTime1,
            isLive,
            nextBroadcastId,
            isRestartable,
            subTitle,
            plurimediaId,
            seasonNumber,
            episodeNumber,
            moralityLevel,
            eventName,
            eventPlace,
            eventDate,
            championshipName,
            championshipRound,
            isMultiplexable,
            optaId,
            optaSdApiId,
            genre)
}
