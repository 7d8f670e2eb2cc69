package license

/**
 * Remaining validity of a DRM licence, in seconds ([androidx.media3.common.C.TIME_UNSET] when unknown).
 */
data class LicenseResult(
    val durationSec: Long,
    val expirationSec: Long
)
