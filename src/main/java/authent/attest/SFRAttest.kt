/*
 * Attest value paired with its expiration timestamp, stored as a Long.
 */
package authent.attest

data class SFRAttest(val value: String, val expirationTimestamp: Long)
