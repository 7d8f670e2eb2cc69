/*
 * Maps a subscription status string to a SubscriptionStatus by case-insensitive match against each
 * entry's stringValue.
 */
package app.parsing

/**
 * Parse a string representation of a [SubscriptionStatus]
 * @receiver string to parse
 * @return matching [SubscriptionStatus] value, possibly [SubscriptionStatus.UNKNOWN]
 */
internal fun String.parseStatus(): SubscriptionStatus {
    // The first matching branch in this order wins; input matching none falls back to UNKNOWN, the
    // same result as matching UNKNOWN's own string.
    return when {
        SubscriptionStatus.ACTIVE.stringValue.equals(this, true) -> SubscriptionStatus.ACTIVE
        SubscriptionStatus.ACTIVATED.stringValue.equals(this, true) -> SubscriptionStatus.ACTIVATED
        SubscriptionStatus.PENDING.stringValue.equals(this, true) -> SubscriptionStatus.PENDING
        SubscriptionStatus.SUSPENDED.stringValue.equals(this, true) -> SubscriptionStatus.SUSPENDED
        SubscriptionStatus.PROSPECT.stringValue.equals(this, true) -> SubscriptionStatus.PROSPECT
        SubscriptionStatus.TERMINATED.stringValue.equals(this, true) -> SubscriptionStatus.TERMINATED
        SubscriptionStatus.UNKNOWN.stringValue.equals(this, true) -> SubscriptionStatus.UNKNOWN
        else -> SubscriptionStatus.UNKNOWN
    }
}
