package com.welvelia.android.exoplayer.v2.drm

import android.media.MediaDrm
import androidx.media3.common.C
import com.dalrera.android.tv.v2.model.drm.CdmDetail
import org.slf4j.LoggerFactory
import java.util.UUID

/**
 * Widevine security levels of the device and the decode robustness they allow.
 */
object SecurityLevels {

    private val LOG = LoggerFactory.getLogger(SecurityLevels::class.java)

    /** Widevine security level; [UNKNOWN] when the CDM cannot be read. */
    enum class WidevineLevel {
        L1,
        L2,
        L3,
        UNKNOWN;

        /** Decode robustness the level allows (the JWT `eme` claim). */
        fun resolve(): DecodeMode = when (this) {
            L1 -> DecodeMode.HW_SECURE_ALL
            L2 -> DecodeMode.HW_SECURE_CRYPTO
            L3, UNKNOWN -> DecodeMode.SW_SECURE_DECODE
        }

        companion object {
            fun fromProperty(securityLevel: String?): WidevineLevel =
                entries.firstOrNull { it.name == securityLevel } ?: UNKNOWN
        }
    }

    /** EME robustness names. */
    enum class DecodeMode(val value: String) {
        SW_SECURE_CRYPTO("SW_SECURE_CRYPTO"),
        SW_SECURE_DECODE("SW_SECURE_DECODE"),
        HW_SECURE_CRYPTO("HW_SECURE_CRYPTO"),
        HW_SECURE_DECODE("HW_SECURE_DECODE"),
        HW_SECURE_ALL("HW_SECURE_ALL")
    }

    /** Security level, system id and CDM properties read at one time. */
    class Snapshot(val widevineLevel: WidevineLevel, val systemId: String?, val info: CdmDetail?)

    /**
     * Opens a [MediaDrm] for [uuid] on demand and releases it on [close].
     */
    class WidevineMediaDrm(private val uuid: UUID) : AutoCloseable {
        private var mediaDrm: MediaDrm? = null

        /** The opened [MediaDrm], or null when the scheme cannot be instantiated. */
        fun createMediaDrm(): MediaDrm? {
            mediaDrm?.let { return it }
            return try {
                MediaDrm(uuid).also { mediaDrm = it }
            } catch (e: Exception) {
                LOG.warn("MediaDrm unavailable for {}", uuid, e)
                null
            }
        }

        override fun close() {
            mediaDrm?.close()
            mediaDrm = null
        }
    }

    /**
     * Reads the device's Widevine level; the hardware level is read once.
     */
    object SecurityLevelProvider {
        private var hardwareLevel: WidevineLevel? = null

        fun instance(): SecurityLevelProvider = this

        /** Default (hardware) Widevine level of the device. */
        @Synchronized
        fun hardware(): WidevineLevel = hardwareLevel ?: current().widevineLevel.also { hardwareLevel = it }

        /** Reads the Widevine CDM now. */
        fun current(): Snapshot {
            WidevineMediaDrm(C.WIDEVINE_UUID).use { widevine ->
                val drm = widevine.createMediaDrm() ?: return Snapshot(WidevineLevel.UNKNOWN, null, null)
                val info = DrmInfoReader.read(drm)
                return Snapshot(WidevineLevel.fromProperty(info.securityLevel), info.systemId, info)
            }
        }
    }

}
