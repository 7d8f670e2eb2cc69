package license

/**
 * A licence request cannot be built: a required key (entitlement, token) is missing.
 */
class KeyLicenseException(message: String) : Exception(message)
