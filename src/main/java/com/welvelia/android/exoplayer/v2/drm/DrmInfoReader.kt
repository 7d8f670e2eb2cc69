/*
 * Collects a snapshot of a DRM plugin's properties into a CdmDetail. Both public entry points wrap
 * their argument in a small PropertyReader adapter and hand it to fromPropertyReader. That method
 * asks for four standard MediaDrm properties, twenty more string properties and four byte-array
 * properties, one call at a time. Each read goes through a helper that turns any exception into
 * null, so a property the object cannot report leaves only that field empty. Byte-array values are
 * stored as Base64 text, and the DRM object is only read, never opened or released here.
 */
package com.welvelia.android.exoplayer.v2.drm

import android.media.MediaDrm
import android.util.Base64
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import com.dalrera.android.tv.v2.model.drm.CdmDetail
import org.slf4j.LoggerFactory

/**
 * Helper functions to read DRM related properties from a [android.media.MediaDrm] object or a [FrameworkMediaDrm] wrapper.
 */
@OptIn(UnstableApi::class)
class DrmInfoReader {

    companion object {

        private val LOG = LoggerFactory.getLogger(DrmInfoReader::class.java)

        /**
         * These are property names passed verbatim to the reader, so the exact spelling, including
         * capitals as in CurrentSRMVersion, is what gets queried. The device unique id,
         * provisioning unique id, service certificate and provisioning service certificate keys
         * are read as byte arrays; all others are read as strings.
         */
        private const val KEY_PROVISIONING_SERVICE_CERTIFICATE = "provisioningServiceCertificate"
        private const val KEY_SECURITY_LEVEL = "securityLevel"
        private const val KEY_SYSTEM_ID = "systemId"
        private const val KEY_PRIVACY_MODE = "privacyMode"
        private const val KEY_SESSION_SHARING = "sessionSharing"
        private const val KEY_USAGE_REPORTING_SUPPORT = "usageReportingSupport"
        private const val KEY_APP_ID = "appId"
        private const val KEY_ORIGIN = "origin"
        private const val KEY_HDCP_LEVEL = "hdcpLevel"
        private const val KEY_MAX_HDCP_LEVEL = "maxHdcpLevel"
        private const val KEY_MAX_NUMBER_OF_SESSIONS = "maxNumberOfSessions"
        private const val KEY_NUMBER_OF_OPEN_SESSIONS = "numberOfOpenSessions"
        private const val KEY_OEM_CRYPTO_BUILD_INFORMATION = "oemCryptoBuildInformation"
        private const val KEY_OEM_CRYPTO_API_VERSION = "oemCryptoApiVersion"
        private const val KEY_CURRENT_SRM_VERSION = "CurrentSRMVersion"
        private const val KEY_SRM_UPDATE_SUPPORT = "SRMUpdateSupport"
        private const val KEY_RESOURCE_RATING_TIER = "resourceRatingTier"
        private const val KEY_OEM_CRYPTO_API_MINOR_VERSION = "oemCryptoApiMinorVersion"
        private const val KEY_ANALOG_OUTPUT_CAPABILITIES = "analogOutputCapabilities"
        private const val KEY_CAN_DISABLE_ANALOG_OUTPUT = "canDisableAnalogOutput"
        private const val KEY_DEVICE_UNIQUE_ID = "deviceUniqueId"
        private const val KEY_PROVISIONING_UNIQUE_ID = "provisioningUniqueId"
        private const val KEY_SERVICE_CERTIFICATE = "serviceCertificate"
        private const val KEY_ATSC_MODE = "atscMode"

        /**
         * Reads from a platform MediaDrm the caller already holds; nothing here closes it.
         */
        fun read(mediaDrm: MediaDrm): CdmDetail {
            return fromPropertyReader(MediaDrmPropertyReader(mediaDrm))
        }

        /**
         * Same as read, but for the media3 FrameworkMediaDrm wrapper, so either kind of handle
         * yields the same CdmDetail layout.
         */
        fun getInfo(frameworkMediaDrm: FrameworkMediaDrm): CdmDetail {
            return fromPropertyReader(FrameworkMediaDrmPropertyReader(frameworkMediaDrm))
        }

        /**
         * Accepts any PropertyReader, so a fake reader can stand in for a device DRM. Every field
         * of the result may be null. No Exception from any of the 28 reads escapes this method,
         * because each read is guarded on its own and none depends on another's result.
         */
        fun fromPropertyReader(mediaDrm: PropertyReader): CdmDetail {
            // The standard properties use the platform's MediaDrm name constants; the ones after
            // them use the local KEY_ names.
            val vendor = getPropertyStringOrNull(mediaDrm, MediaDrm.PROPERTY_VENDOR)
            val version = getPropertyStringOrNull(mediaDrm, MediaDrm.PROPERTY_VERSION)
            val description = getPropertyStringOrNull(mediaDrm, MediaDrm.PROPERTY_DESCRIPTION)
            val algorithms = getPropertyStringOrNull(mediaDrm, MediaDrm.PROPERTY_ALGORITHMS)
            val securityLevel = getPropertyStringOrNull(mediaDrm, KEY_SECURITY_LEVEL)
            val systemId = getPropertyStringOrNull(mediaDrm, KEY_SYSTEM_ID)
            val privacyMode = getPropertyStringOrNull(mediaDrm, KEY_PRIVACY_MODE)
            val sessionSharing = getPropertyStringOrNull(mediaDrm, KEY_SESSION_SHARING)
            val usageReportingSupport =
                getPropertyStringOrNull(mediaDrm, KEY_USAGE_REPORTING_SUPPORT)
            val appId = getPropertyStringOrNull(mediaDrm, KEY_APP_ID)
            val origin = getPropertyStringOrNull(mediaDrm, KEY_ORIGIN)
            val hdcpLevel = getPropertyStringOrNull(mediaDrm, KEY_HDCP_LEVEL)
            val maxHdcpLevel = getPropertyStringOrNull(mediaDrm, KEY_MAX_HDCP_LEVEL)
            val maxNumberOfSessions =
                getPropertyStringOrNull(mediaDrm, KEY_MAX_NUMBER_OF_SESSIONS)
            val numberOfOpenSessions =
                getPropertyStringOrNull(mediaDrm, KEY_NUMBER_OF_OPEN_SESSIONS)
            val oemCryptoBuildInformation =
                getPropertyStringOrNull(mediaDrm, KEY_OEM_CRYPTO_BUILD_INFORMATION)
            val oemCryptoApiVersion = getPropertyStringOrNull(mediaDrm, KEY_OEM_CRYPTO_API_VERSION)
            val currentSrmVersion = getPropertyStringOrNull(mediaDrm, KEY_CURRENT_SRM_VERSION)
            val srmUpdateSupport = getPropertyStringOrNull(mediaDrm, KEY_SRM_UPDATE_SUPPORT)
            val resourceRatingTier = getPropertyStringOrNull(mediaDrm, KEY_RESOURCE_RATING_TIER)
            val atscMode = getPropertyStringOrNull(mediaDrm, KEY_ATSC_MODE)
            val oemCryptoApiMinorVersion =
                getPropertyStringOrNull(mediaDrm, KEY_OEM_CRYPTO_API_MINOR_VERSION)
            val analogOutputCapabilities =
                getPropertyStringOrNull(mediaDrm, KEY_ANALOG_OUTPUT_CAPABILITIES)
            val canDisableAnalogOutput =
                getPropertyStringOrNull(mediaDrm, KEY_CAN_DISABLE_ANALOG_OUTPUT)
            // These four values are binary, so they are fetched as bytes and encoded to Base64; a
            // reader failure here also gives null.
            val deviceUniqueId = getPropertyBase64OrNull(mediaDrm, KEY_DEVICE_UNIQUE_ID)
            val provisioningUniqueId = getPropertyBase64OrNull(mediaDrm, KEY_PROVISIONING_UNIQUE_ID)
            val serviceCertificate = getPropertyBase64OrNull(mediaDrm, KEY_SERVICE_CERTIFICATE)
            val provisioningServiceCertificate =
                getPropertyBase64OrNull(mediaDrm, KEY_PROVISIONING_SERVICE_CERTIFICATE)

            // Arguments are positional and do not follow the read order above:
            // oemCryptoBuildInformation goes after resourceRatingTier. Keep this list aligned with
            // the CdmDetail constructor, not with the reads.
            return CdmDetail(
                vendor,
                version,
                description,
                algorithms,
                securityLevel,
                systemId,
                privacyMode,
                sessionSharing,
                usageReportingSupport,
                appId,
                origin,
                hdcpLevel,
                maxHdcpLevel,
                maxNumberOfSessions,
                numberOfOpenSessions,
                oemCryptoApiVersion,
                currentSrmVersion,
                srmUpdateSupport,
                resourceRatingTier,
                oemCryptoBuildInformation,
                atscMode,
                oemCryptoApiMinorVersion,
                analogOutputCapabilities,
                canDisableAnalogOutput,
                deviceUniqueId,
                provisioningUniqueId,
                serviceCertificate,
                provisioningServiceCertificate
            )
        }

        /**
         * Wraps a single string read: any Exception from the reader becomes null, and a null
         * returned by the reader passes through as null too.
         */
        private fun getPropertyStringOrNull(reader: PropertyReader, name: String): String? {
            return try {
                reader.getPropertyString(name)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Encodes with NO_WRAP, so the result is one line with no line breaks; for example, the
         * bytes 0x01 0x02 0x03 become "AQID". Any Exception while reading or encoding becomes
         * null.
         */
        private fun getPropertyBase64OrNull(reader: PropertyReader, name: String): String? {
            return try {
                Base64.encodeToString(reader.getPropertyByteArray(name), Base64.NO_WRAP)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Separates the reading logic from a concrete DRM object. Implementations may return null
         * or throw, and both end up as a null field.
         */
        interface PropertyReader {
            fun getPropertyByteArray(propertyName: String): ByteArray?

            fun getPropertyString(propertyName: String): String?
        }

        /**
         * Forwards straight to the platform MediaDrm calls without catching anything; error
         * handling is left to the helpers above.
         */
        private class MediaDrmPropertyReader(private val drm: MediaDrm) : PropertyReader {
            override fun getPropertyByteArray(propertyName: String): ByteArray = drm.getPropertyByteArray(propertyName)

            override fun getPropertyString(propertyName: String): String = drm.getPropertyString(propertyName)
        }

        /**
         * Same forwarding for the media3 wrapper, which lets fromPropertyReader treat both handle
         * types alike.
         */
        private class FrameworkMediaDrmPropertyReader(private val drm: FrameworkMediaDrm) : PropertyReader {
            override fun getPropertyByteArray(propertyName: String): ByteArray = drm.getPropertyByteArray(propertyName)

            override fun getPropertyString(propertyName: String): String = drm.getPropertyString(propertyName)
        }
    }
}
