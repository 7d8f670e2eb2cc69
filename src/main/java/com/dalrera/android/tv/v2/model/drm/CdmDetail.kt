package com.dalrera.android.tv.v2.model.drm

/**
 * Properties read from a content decryption module (MediaDrm); a field is null when it could not be read.
 */
data class CdmDetail(
    val vendor: String?,
    val version: String?,
    val description: String?,
    val algorithms: String?,
    val securityLevel: String?,
    val systemId: String?,
    val privacyMode: String?,
    val sessionSharing: String?,
    val usageReportingSupport: String?,
    val appId: String?,
    val origin: String?,
    val hdcpLevel: String?,
    val maxHdcpLevel: String?,
    val maxNumberOfSessions: String?,
    val numberOfOpenSessions: String?,
    val oemCryptoApiVersion: String?,
    val currentSrmVersion: String?,
    val srmUpdateSupport: String?,
    val resourceRatingTier: String?,
    val oemCryptoBuildInformation: String?,
    val atscMode: String?,
    val oemCryptoApiMinorVersion: String?,
    val analogOutputCapabilities: String?,
    val canDisableAnalogOutput: String?,
    val deviceUniqueId: String?,
    val provisioningUniqueId: String?,
    val serviceCertificate: String?,
    val provisioningServiceCertificate: String?
) {
    /** Widevine level name ("L1", "L3"). */
    val level: String?
        get() = securityLevel

    /** Vendor, version and HDCP level of the CDM. */
    val detail: String
        get() = "vendor=$vendor;version=$version;hdcpLevel=$hdcpLevel;maxHdcpLevel=$maxHdcpLevel"

    /** Every readable property as `name=value`, separated by `;`. */
    val summary: String
        get() = listOf(
            "vendor" to vendor, "version" to version, "description" to description, "algorithms" to algorithms,
            "securityLevel" to securityLevel, "systemId" to systemId, "hdcpLevel" to hdcpLevel,
            "maxHdcpLevel" to maxHdcpLevel, "maxNumberOfSessions" to maxNumberOfSessions,
            "numberOfOpenSessions" to numberOfOpenSessions, "oemCryptoApiVersion" to oemCryptoApiVersion,
            "oemCryptoApiMinorVersion" to oemCryptoApiMinorVersion, "oemCryptoBuildInformation" to oemCryptoBuildInformation,
            "resourceRatingTier" to resourceRatingTier, "currentSrmVersion" to currentSrmVersion,
            "srmUpdateSupport" to srmUpdateSupport
        ).filter { it.second != null }.joinToString(";") { "${it.first}=${it.second}" }
}
