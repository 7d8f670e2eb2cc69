/*
 * Derives sort keys for VinciLine values: activation recency, line type, status group and TV flag.
 * Each key is smaller for the line that ranks earlier in an ascending sort.
 */
package app.extensions

import app.parsing.parseStatus
import app.parsing.SubscriptionStatus
import com.dalrera.android.tv.authent.model.VinciLine

// Negated so that the most recently activated lines sort first
val VinciLine.activationSortKey: Long
    get() = when (this) {
        is VinciLine.VinciLandLine -> -(this.activationDate ?: 0L)
        is VinciLine.VinciBox5GLine -> -(this.activationDate ?: 0L)
        is VinciLine.VinciMobileLine -> -(this.activationDate ?: 0L)
        else -> 0L
    }

/**
 * Line types rank in the listed order, and any other subtype gets 99, after the five known types.
 */
val VinciLine.lineTypeIndex: Int
    get() = when (this) {
        is VinciLine.VinciLandLine -> 0
        is VinciLine.VinciBox5GLine -> 1
        is VinciLine.VinciMobileLine -> 2
        is VinciLine.VinciOmtLine -> 3
        is VinciLine.VinciOttLine -> 4
        else -> 99
    }

/**
 * Active, activated, pending and suspended lines share group 0 and tie on this key. Any other
 * parsed status gets 99.
 */
val VinciLine.statusCategory: Int
    get() = when (this.status.parseStatus()) {
        SubscriptionStatus.ACTIVE,
        SubscriptionStatus.ACTIVATED,
        SubscriptionStatus.PENDING,
        SubscriptionStatus.SUSPENDED -> 0
        SubscriptionStatus.PROSPECT -> 1
        SubscriptionStatus.TERMINATED -> 2
        else -> 99
    }

/**
 * Lines with TV get 0, so they rank ahead of lines without TV.
 */
val VinciLine.tvFlag: Int
    get() = if (this.tv) 0 else 1
