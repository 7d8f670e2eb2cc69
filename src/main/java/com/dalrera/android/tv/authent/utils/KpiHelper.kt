package com.dalrera.android.tv.authent.utils

import app.database.LineType
import app.database.VinciLineEntity
import app.parsing.SubscriptionStatus
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * KpiHelper - Builds KPI strings describing lines and login parameters.
 *
 * Provides KPI prefixes ("prospect", operator lowercase) and suffixes ("-terminated")
 * for each line, and builds the login parameters map.
 */
internal object KpiHelper {
    private val LOG: Logger = LoggerFactory.getLogger(KpiHelper::class.java)

    /**
     * Computes the KPI display prefix for a line.
     *
     * Priority:
     * 1. status == PROSPECT -> "prospect"
     * 2. operator != null -> operator.lowercase()
     * 3. null
     */
    private fun VinciLineEntity.computePrefix(): String? = when {
        // PROSPECT wins over any operator value. A null result appears as the text "null" in the
        // summary string.
        status == SubscriptionStatus.PROSPECT.stringValue -> "prospect"
        else -> operator?.lowercase()
    }

    /**
     * Computes the KPI display suffix for a line.
     *
     * Returns "-terminated" when status is TERMINATED,
     * empty string otherwise.
     */
    private fun VinciLineEntity.computeSuffix(): String = when {
        status == SubscriptionStatus.TERMINATED.stringValue -> "-terminated"
        else -> ""
    }

    /**
     * Builds a line summary string from a list of VinciLineEntity.
     */
    fun buildLineSummary(vinciLines: List<VinciLineEntity>): String {
        // groupBy keeps keys in order of first appearance, so sorting first makes groups come out
        // in rank order. Landline and NCLandline share group 1, and other types are keyed by their
        // hash.
        val categoryGroups = vinciLines
            .sortedWith(LineOrderComparator())
            .groupBy {
                when (it.type) {
                    LineType.Landline.value, LineType.NCLandline.value -> 1
                    LineType.Box5G.value -> 2
                    LineType.Mobile.value -> 3
                    LineType.OMT.value -> 4
                    LineType.OTT.value -> 5
                    LineType.RMC.value -> 6
                    else -> it.type.hashCode()
                }
            }

        // Within a group, identical strings are counted in first-seen order. For example, a
        // Landline with operator "Op" and two PROSPECT Mobile lines give
        // "fixe-op:1|mobile-prospect:2".
        return categoryGroups
            .mapValues { (_, lines) ->
                lines.sortedWith(LineKeyComparator()).map {
                    val typeName = when (it.type) {
                        LineType.Landline.value, LineType.NCLandline.value -> "fixe"
                        LineType.Box5G.value -> "box5g"
                        LineType.Mobile.value -> "mobile"
                        LineType.OTT.value -> "ott"
                        LineType.OMT.value -> "omt"
                        LineType.RMC.value -> "rmc"
                        else -> it.type
                    }
                    "$typeName-${it.computePrefix()}${it.computeSuffix()}"
                }
            }
            .values.map { lines -> lines.groupingBy { it }.eachCount().map { "${it.key}:${it.value}" }. joinToString(",") }
            .joinToString("|")
    }

    /**
     * Returns a [java.util.HashMap] containing KPI login parameters.
     * null Strings are converted to empty strings.
     * null List<String> are converted to empty strings.
     */
    fun buildLoginParams(
        siebelId: String?,
        logins: List<String>?,
        originalSiebelId: String?,
        suggestedLogins: List<String>?,
    ): java.util.HashMap<String, String> {
        // Keys are always present and a null input becomes "", so callers never see a null value.
        return java.util.HashMap<String, String>().apply {
            put("siebelId", siebelId ?: "")
            put("logins", logins?.joinToString(",") ?: "")
            put("originalSiebelId", originalSiebelId ?: "")
            put("suggestedLogins", suggestedLogins?.joinToString(",") ?: "")
        }
    }

    /**
     * sortedWith is stable, so lines of equal rank keep their input order. Landline sorts before
     * NCLandline even though they share one summary group. Other types rank by hash, and a null
     * type ranks 0.
     */
    class LineOrderComparator : Comparator<VinciLineEntity> {
        override fun compare(o1: VinciLineEntity, o2: VinciLineEntity): Int {
            val rank = { type: String? ->
                when (type) {
                    LineType.Landline.value -> 1
                    LineType.NCLandline.value -> 2
                    LineType.Box5G.value -> 3
                    LineType.Mobile.value -> 4
                    LineType.OMT.value -> 5
                    LineType.OTT.value -> 6
                    LineType.RMC.value -> 7
                    else -> type.hashCode()
                }
            }
            return rank(o1.type).compareTo(rank(o2.type))
        }
    }

    class LineKeyComparator : Comparator<VinciLineEntity> {
        override fun compare(o1: VinciLineEntity, o2: VinciLineEntity): Int {
            // A null prefix concatenates as "null", so such lines sort as if their prefix were
            // that text.
            return (o1.computePrefix() + o1.computeSuffix()).compareTo(o2.computePrefix() + o2.computeSuffix())
        }
    }
}
