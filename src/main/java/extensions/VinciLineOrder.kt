package extensions

import app.parsing.SubscriptionStatus
import com.dalrera.android.tv.authent.model.VinciLine

/**
 * Sort keys that pick an account's preferred line: lower sorts first.
 */

/** Active lines first, then suspended ones, other states, and terminated lines last. */
fun VinciLine.getStatusCategory(): Int = when (status) {
    SubscriptionStatus.ACTIVE.stringValue -> 0
    SubscriptionStatus.SUSPENDED.stringValue -> 1
    SubscriptionStatus.TERMINATED.stringValue -> 3
    else -> 2
}

/** Lines that carry TV first. */
fun VinciLine.getTvFlag(): Int = if (tv) 0 else 1

/** Fixed lines, then 5G boxes, mobile, OMT, OTT and RMC lines. */
fun VinciLine.getLineTypeIndex(): Int = when (this) {
    is VinciLine.VinciLandLine -> 1
    is VinciLine.VinciNcLandLine -> 2
    is VinciLine.VinciBox5GLine -> 3
    is VinciLine.VinciMobileLine -> 4
    is VinciLine.VinciOmtLine -> 5
    is VinciLine.VinciOttLine -> 6
    is VinciLine.VinciRmcLine -> 7
}

/** The earliest activated line first; a line without an activation date comes last. */
fun VinciLine.getActivationSortKey(): Long = when (this) {
    is VinciLine.VinciLandLine -> activationDate
    is VinciLine.VinciBox5GLine -> activationDate
    is VinciLine.VinciMobileLine -> activationDate
    else -> null
} ?: Long.MAX_VALUE
