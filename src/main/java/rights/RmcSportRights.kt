@file:JvmName("RmcSportRights")

package rights

import com.dalrera.android.sport.common.utils.extension.RmcSportGeoLocation
import com.dalrera.android.sport.common.utils.extension.RmcSportOffer
import com.dalrera.android.sport.common.utils.extension.RmcSportStatus

/**
 * Maps the stored user-rights strings to their RMC Sport values; matching ignores case, and null or
 * any other string gives UNKNOWN.
 */
fun String?.toRmcSportGeoLocation(): RmcSportGeoLocation =
    RmcSportGeoLocation.entries.firstOrNull { it.name.equals(this, ignoreCase = true) } ?: RmcSportGeoLocation.UNKNOWN

fun String?.toRmcSportOffer(): RmcSportOffer =
    RmcSportOffer.entries.firstOrNull { it.name.equals(this, ignoreCase = true) } ?: RmcSportOffer.UNKNOWN

fun String?.toRmcSportStatus(): RmcSportStatus =
    RmcSportStatus.entries.firstOrNull { it.name.equals(this, ignoreCase = true) } ?: RmcSportStatus.UNKNOWN
