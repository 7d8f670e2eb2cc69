/*
 * Converts stored account data into the authentication model: fixed-line data from a lightweight
 * user-profile response becomes landline-identifier entities, stored line rows become typed lines,
 * and profile and rights rows become their model objects. The landline-identifier entities from
 * toNdis feed toVinciLines, which gives each landline the identifier whose siebelId matches its
 * own. toVinciLines reports an event through the supplied sink when that match is absent or
 * ambiguous. toUserProfiles takes the lines already built by toVinciLines, so line conversion
 * comes first.
 */
package com.dalrera.android.tv.authent.dataservice.impl

import app.database.LineType
import app.database.VinciLineEntity
import app.database.VinciUpsLandlineEntity
import app.database.VinciUserProfilesEntity
import app.database.VinciUserRightsEntity
import app.diagnostics2.EventLogger
import com.dalrera.android.services.authent.model.UpsLightContent
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.tv.authent.model.VinciLine
import com.dalrera.android.tv.authent.model.VinciUserProfiles
import com.dalrera.android.tv.authent.model.VinciUserRights
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger("VinciEntityConverters")

/**
 * A null fixLineList yields an empty list; otherwise each entry with a non-blank serviceAddress
 * and lineIdentifier2 becomes one entity, with serviceAddress stored as siebelId. For example,
 * entries (S1,N1), (S2,"") and (null,N3) give only (S1, login, N1); duplicate entries are all
 * kept.
 */
internal fun UpsLightContent.toNdis(login: String): List<VinciUpsLandlineEntity> {
    val fixLineList2 = fixLineList ?: return emptyList()
    val landlines = ArrayList<VinciUpsLandlineEntity>()

    fixLineList2.forEach {
        val siebelId: String? = it.serviceAddress
        val lineIdentifier: String? = it.lineIdentifier2

        when {
            // either is null or blank
            siebelId.isNullOrBlank() || lineIdentifier.isNullOrBlank() -> {
                // drop it
            }

            // everything's fine!
            else -> {
                landlines.add(VinciUpsLandlineEntity(siebelId = siebelId, login = login, ndi = lineIdentifier))
            }
        }
    }

    return landlines
}

/**
 * Each entity yields at most one line, in input order. A row is kept only if its type matches a
 * branch and that type's identifier, operator and status are all non-blank; other rows are dropped
 * without any log or event. A null tv flag becomes false. The event sink is fetched only when an
 * event is sent.
 */
internal fun List<VinciLineEntity>.toVinciLines(
    getEventRepository: () -> ReportSink,
    ndis: List<VinciUpsLandlineEntity>?,
    login: String
): List<VinciLine> {
    val lines = ArrayList<VinciLine>()

    this.forEach { entity ->
        var line: VinciLine? = null

        // the line type decides which identifier field must be set
        when {
            entity.type == LineType.Landline.value && !entity.siebelId.isNullOrBlank()
                    && !entity.operator.isNullOrBlank() && !entity.status.isNullOrBlank() -> {

                val vinciLandLine = VinciLine.VinciLandLine(
                    entity.siebelId!!,
                    entity.operator!!,
                    entity.status!!,
                    entity.tv ?: false,
                    entity.pseudo,
                    ndis?.filter { ndi -> ndi.siebelId == entity.siebelId }
                        ?.let { ndis2 ->
                            when (ndis2.size) {
                                // If ndis is null, the identifier is null and no event is sent.
                                // Otherwise the matches for this siebelId decide it: none sends
                                // missing_ndi, exactly one supplies its ndi, and more than one
                                // sends too_many_ndi. For example, siebelId S1 with [(S1,N1)] gets
                                // N1, but [(S1,N1),(S1,N2)] gets null.
                                0 -> {
                                    EventLogger.sendEvent(getEventRepository(), "missing_ndi")
                                    null
                                }
                                1 -> ndis2.single().ndi
                                else -> {
                                    EventLogger.sendEvent(getEventRepository(), "too_many_ndi")
                                    null
                                }
                            }
                        },
                    entity.activationDate,
                    entity.originalSiebelId,
                    entity.procableId,
                    entity.infrastructure,
                    entity.offerType,
                    entity.loginRadius,
                    entity.idur,
                    entity.zipCode,
                    entity.maxAllowedTvApps,
                    entity.maxAllowedMainTvApps,
                    entity.npvr
                )
                line = vinciLandLine
            }

            // NC landlines are keyed by procableId instead of siebelId, skip the identifier
            // lookup, and always pass null in the fifth position.
            entity.type == LineType.NCLandline.value && !entity.procableId.isNullOrBlank()
                    && !entity.operator.isNullOrBlank() && !entity.status.isNullOrBlank() -> {

                val vinciNcLandLine = VinciLine.VinciNcLandLine(
                    entity.procableId!!,
                    entity.operator!!,
                    entity.status!!,
                    entity.tv ?: false,
                    null,
                    entity.infrastructure,
                    entity.offerType,
                    entity.loginRadius,
                    entity.idur,
                    entity.zipCode
                )
                line = vinciNcLandLine
            }

            // Mobile rows are keyed by msisdn, and csuId may be null.
            entity.type == LineType.Mobile.value && !entity.msisdn.isNullOrBlank()
                    && !entity.operator.isNullOrBlank() && !entity.status.isNullOrBlank() -> {

                val vinciMobileLine = VinciLine.VinciMobileLine(
                    entity.msisdn!!,
                    entity.csuId,
                    entity.operator!!,
                    entity.status!!,
                    entity.tv ?: false,
                    entity.npvr,
                    entity.zipCode,
                    entity.pseudo,
                    entity.activationDate
                )
                line = vinciMobileLine
            }

            // Box5G rows need the same fields as mobile rows and differ only by type and the line
            // class built.
            entity.type == LineType.Box5G.value && !entity.msisdn.isNullOrBlank()
                    && !entity.operator.isNullOrBlank() && !entity.status.isNullOrBlank() -> {

                val vinciMobileLine = VinciLine.VinciBox5GLine(
                    entity.msisdn!!,
                    entity.csuId,
                    entity.operator!!,
                    entity.status!!,
                    entity.tv ?: false,
                    entity.npvr,
                    entity.zipCode,
                    entity.pseudo,
                    entity.activationDate
                )
                line = vinciMobileLine
            }

            // OTT lines take the login passed to this function instead of a value from the row,
            // and get null in the fifth position.
            entity.type == LineType.OTT.value && !entity.ottId.isNullOrBlank()
                    && !entity.operator.isNullOrBlank() && !entity.status.isNullOrBlank() -> {

                val vinciOTTLine = VinciLine.VinciOttLine(
                    entity.ottId!!,
                    entity.operator!!,
                    entity.status!!,
                    entity.tv ?: false,
                    null,
                    login
                )
                line = vinciOTTLine
            }

            // OMT lines carry only identifier, operator, status and tv flag; the row's other
            // columns are ignored.
            entity.type == LineType.OMT.value && !entity.omtId.isNullOrBlank()
                    && !entity.operator.isNullOrBlank() && !entity.status.isNullOrBlank() -> {

                val vinciOmtLine = VinciLine.VinciOmtLine(
                    entity.omtId!!,
                    entity.operator!!,
                    entity.status!!,
                    entity.tv ?: false)
                line = vinciOmtLine
            }

            // RMC lines, like OTT lines, take the caller's login and null in the fifth position.
            entity.type == LineType.RMC.value && !entity.rmcId.isNullOrBlank()
                    && !entity.operator.isNullOrBlank() && !entity.status.isNullOrBlank() -> {

                val vinciRmcLine = VinciLine.VinciRmcLine(
                    entity.rmcId!!,
                    entity.operator!!,
                    entity.status!!,
                    entity.tv ?: false,
                    null,
                    login
                )
                line = vinciRmcLine
            }
        }

        // line is still null when no branch matched, so that row is skipped.
        line?.let {
            lines.add(it)
        }
    }

    return lines
}


/**
 * The lines are passed through unchanged, so the caller must convert and filter them first.
 */
internal fun VinciUserProfilesEntity.toUserProfiles(lines: List<VinciLine>) = VinciUserProfiles(
    this.ascId, this.login, this.logins, this.suggestedLogins, lines
)

/**
 * Copies login, geolocation and the two RMC sport fields straight from the row.
 */
internal fun VinciUserRightsEntity.toUserRights() = VinciUserRights(
    this.login, this.geolocation, this.rmcSportOffer, this.rmcSportStatus
)
