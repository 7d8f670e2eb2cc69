package license

/**
 * Failure to fetch, store or validate a DRM licence.
 */
class LicenseException : Exception {
    constructor() : super()
    constructor(cause: Throwable) : super(cause)
}
