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
 * Every result row carries the given login. Rows whose serviceAddress (used as the siebel id) or
 * lineIdentifier2 is null or blank are dropped, and a null fixLineList2 gives an empty list.
 */
internal fun UpsLightContent.toNdis(login: String): List<VinciUpsLandlineEntity> {
    val fixLineList2 = fixLineList2 ?: return emptyList()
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
                landlines.add(VinciUpsLandlineEntity(siebelIdValue = siebelId, loginValue = login, ndiValue = lineIdentifier))
            }
        }
    }

    return landlines
}

/**
 * Entities with an unknown type, or missing the identifier, operator or status their type
 * requires, are skipped without any event. Output keeps the input order.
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
            // The `!!` in each branch rely on the blank checks in that branch's condition. A null
            // tv flag is taken as false in every line type.
            entity.typeValue == LineType.Landline.value && !entity.siebelIdValue.isNullOrBlank()
                    && !entity.operatorValue.isNullOrBlank() && !entity.statusValue.isNullOrBlank() -> {

                val vinciLandLine = VinciLine.VinciLandLine(
                    entity.siebelIdValue!!,
                    entity.operatorValue!!,
                    entity.statusValue!!,
                    entity.tvValue ?: false,
                    entity.pseudoValue,
                    ndis?.filter { ndi -> ndi.siebelIdValue == entity.siebelIdValue }
                        ?.let { ndis2 ->
                            when (ndis2.size) {
                                // With no stored NDI list at all, no event is sent and the NDI
                                // stays null. Otherwise exactly one NDI must match the siebel id:
                                // none sends "missing_ndi", several send "too_many_ndi", and in
                                // both cases the NDI is left null rather than picking one.
                                0 -> {
                                    // The event sink is only fetched here and in the "too many"
                                    // case, so a line with exactly one NDI never touches it.
                                    EventLogger.sendEvent(getEventRepository(), "missing_ndi")
                                    null
                                }
                                1 -> ndis2.single().ndiValue
                                else -> {
                                    EventLogger.sendEvent(getEventRepository(), "too_many_ndi")
                                    null
                                }
                            }
                        },
                    entity.activationDateValue,
                    entity.originalSiebelIdValue,
                    entity.procableIdValue,
                    entity.infrastructureValue,
                    entity.offerTypeValue,
                    entity.loginRadiusValue,
                    entity.idurValue,
                    entity.zipCodeValue,
                    entity.maxAllowedTvAppsValue,
                    entity.maxAllowedMainTvAppsValue,
                    entity.npvrValue
                )
                line = vinciLandLine
            }

            // NC landlines are keyed by the procable id, not the siebel id, and never get an NDI.
            entity.typeValue == LineType.NCLandline.value && !entity.procableIdValue.isNullOrBlank()
                    && !entity.operatorValue.isNullOrBlank() && !entity.statusValue.isNullOrBlank() -> {

                val vinciNcLandLine = VinciLine.VinciNcLandLine(
                    entity.procableIdValue!!,
                    entity.operatorValue!!,
                    entity.statusValue!!,
                    entity.tvValue ?: false,
                    null,
                    entity.infrastructureValue,
                    entity.offerTypeValue,
                    entity.loginRadiusValue,
                    entity.idurValue,
                    entity.zipCodeValue
                )
                line = vinciNcLandLine
            }

            entity.typeValue == LineType.Mobile.value && !entity.msisdnValue.isNullOrBlank()
                    && !entity.operatorValue.isNullOrBlank() && !entity.statusValue.isNullOrBlank() -> {

                val vinciMobileLine = VinciLine.VinciMobileLine(
                    entity.msisdnValue!!,
                    entity.csuIdValue,
                    entity.operatorValue!!,
                    entity.statusValue!!,
                    entity.tvValue ?: false,
                    entity.npvrValue,
                    entity.zipCodeValue,
                    entity.pseudoValue,
                    entity.activationDateValue
                )
                line = vinciMobileLine
            }

            // Same required fields and constructor arguments as a mobile line; only the type value
            // differs.
            entity.typeValue == LineType.Box5G.value && !entity.msisdnValue.isNullOrBlank()
                    && !entity.operatorValue.isNullOrBlank() && !entity.statusValue.isNullOrBlank() -> {

                val vinciMobileLine = VinciLine.VinciBox5GLine(
                    entity.msisdnValue!!,
                    entity.csuIdValue,
                    entity.operatorValue!!,
                    entity.statusValue!!,
                    entity.tvValue ?: false,
                    entity.npvrValue,
                    entity.zipCodeValue,
                    entity.pseudoValue,
                    entity.activationDateValue
                )
                line = vinciMobileLine
            }

            // OTT and RMC lines take the account login passed in, not a value stored on the
            // entity.
            entity.typeValue == LineType.OTT.value && !entity.ottIdValue.isNullOrBlank()
                    && !entity.operatorValue.isNullOrBlank() && !entity.statusValue.isNullOrBlank() -> {

                val vinciOTTLine = VinciLine.VinciOttLine(
                    entity.ottIdValue!!,
                    entity.operatorValue!!,
                    entity.statusValue!!,
                    entity.tvValue ?: false,
                    null,
                    login
                )
                line = vinciOTTLine
            }

            entity.typeValue == LineType.OMT.value && !entity.omtIdValue.isNullOrBlank()
                    && !entity.operatorValue.isNullOrBlank() && !entity.statusValue.isNullOrBlank() -> {

                val vinciOmtLine = VinciLine.VinciOmtLine(
                    entity.omtIdValue!!,
                    entity.operatorValue!!,
                    entity.statusValue!!,
                    entity.tvValue ?: false)
                line = vinciOmtLine
            }

            entity.typeValue == LineType.RMC.value && !entity.rmcIdValue.isNullOrBlank()
                    && !entity.operatorValue.isNullOrBlank() && !entity.statusValue.isNullOrBlank() -> {

                val vinciRmcLine = VinciLine.VinciRmcLine(
                    entity.rmcIdValue!!,
                    entity.operatorValue!!,
                    entity.statusValue!!,
                    entity.tvValue ?: false,
                    null,
                    login
                )
                line = vinciRmcLine
            }
        }

        // Null here means no branch matched, so the entity adds nothing.
        line?.let {
            lines.add(it)
        }
    }

    return lines
}


/**
 * Lines are passed in already converted; the entity's own fields only fill the ids and logins.
 */
internal fun VinciUserProfilesEntity.toUserProfiles(lines: List<VinciLine>) = VinciUserProfiles(
    this.ascIdValue, this.loginValue, this.loginsValue, this.suggestedLoginsValue, lines
)

internal fun VinciUserRightsEntity.toUserRights() = VinciUserRights(
    this.loginValue, this.geolocationValue, this.rmcSportOfferValue, this.rmcSportStatusValue
)
