/*
 * Describes one playable stream: its playback URI, protocol and protection, which live together in
 * drmStream, plus a fallback URI, VAST response, stream type, entitlement id, content metadata and
 * preload flag. Builder fills an instance in place and, on build, turns a media URI, protocol and
 * protection into a new DrmMediaStream. Equality and hashing look only at drmStream's URI,
 * protocol and protection. readExternal and writeExternal move the same fields in the same fixed
 * order, so a change to one must be mirrored in the other. The companion's areEqual compares by
 * content metadata instead.
 */
package com.dalrera.android.tv.v2.model

import android.net.Uri
import com.dalrera.android.services.common.helper.StringHelper
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.Externalizable
import java.io.IOException
import java.io.ObjectInput
import java.io.ObjectOutput

/**
 * Represents a media stream and content metadata, as well as its delivery protocol and optional
 * encryption.
 */
open class MediaStream : Externalizable {

    companion object {
        const val STREAM_VERSION = 1
        private const val serialVersionUID = 2949138928598951549L
        private val LOG: Logger = LoggerFactory.getLogger(MediaStream::class.java)
        /**
         * Returns true when both are null and false when exactly one is null. Otherwise it defers
         * to isSameMediaContent, so two streams whose mediaContent is null on both sides are not
         * equal.
         */
        fun areEqual(first: MediaStream?, second: MediaStream?): Boolean {
            if (first == null && second == null) {
                return true
            }
            if (first == null || second == null) {
                return false
            }

            return first.isSameMediaContent(second)
        }

        fun newBuilder() = Builder()
        /**
         * The Builder writes into the given stream directly, so the caller's instance is changed
         * and returned by build rather than copied.
         */
        fun newBuilder(mediaStream: MediaStream) = Builder(mediaStream)

    }

    private var fallbackUri: Uri? = null
    var vastResponse: String? = null
        protected set

    var streamType: StreamType? = null

    var entitlementId: String? = null
        protected set

    var mediaContent: AssetMetadata? = null
        protected set

    var preload: Boolean? = null

    var ssaiUrlParameters: String? = null

    open var drmStream: DrmMediaStream? = null
        protected set

    private var sourceUri: Uri? = null
    private var streamProtocol: Protocol = Protocol.UNKNOWN
    private var streamProtection: Protection = Protection.NONE
    var isEnabled = true


    /**
     * Unlike uri, this returns the fallback URI set through setFallbackUri or read back by
     * readExternal.
     */
    val mediaUri: Uri?
        get() = fallbackUri

    val uri: Uri?
        get() = drmStream?.streamUri


    /**
     * Falls back to NONE when there is no drmStream. The next getter falls back to UNKNOWN the
     * same way, and writeExternal stores these derived values.
     */
    val protection: Protection
        get() = drmStream?.protectionType ?: Protection.NONE

    val protocol: Protocol
        get() = drmStream?.protocolType ?: Protocol.UNKNOWN

    open fun hasSource(): Boolean {
        return drmStream?.streamUri  != null
    }

    protected fun setUri(uri: Uri?) {
        this.fallbackUri = uri
    }

    /**
     * Streams are equal when their drmStream URI, protocol type and protection type match. Two
     * streams with no drmStream are equal even if their content, fallback URI or stream type
     * differ. The class must match exactly, so a subclass instance never equals a plain
     * MediaStream.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        val otherStream = other as MediaStream
        if (this.drmStream?.streamUri != otherStream.drmStream?.streamUri) {
            return false
        }
        if (this.drmStream?.protocolType != otherStream.drmStream?.protocolType) {
            return false
        }
        return this.drmStream?.protectionType == otherStream.drmStream?.protectionType

    }


    /**
     * Mixes the same three drmStream fields that equals compares, using the prime 31, so equal
     * streams hash alike.
     */
    override fun hashCode(): Int {
        var result = drmStream?.streamUri?.hashCode() ?: 0
        result = 31 * result + (drmStream?.protocolType ?: Protocol.UNKNOWN).hashCode()
        result = 31 * result + (drmStream?.protectionType ?: Protection.NONE).hashCode()
        return result
    }

    class Builder(
        private val mediaStream: MediaStream
    ) {
        /**
         * These three values are applied only in build, and only when mediaUri is non-null.
         */
        private var mediaUri: Uri? = null
        private var protocol: Protocol = Protocol.UNKNOWN
        private var protection: Protection = Protection.NONE

        constructor() : this(MediaStream())


        /**
         * With a media URI set, drmStream is replaced by a new DrmMediaStream built from that URI,
         * protocol and protection, keeping the license URL of any drmStream already present.
         * Without a media URI, drmStream is left as setDrmStream or the source stream had it, and
         * the protocol and protection set here are dropped.
         */
        fun build(): MediaStream {
            val f = mediaStream
            mediaUri?.apply {
                f.drmStream = DrmMediaStream(
                    this,
                    protocol,
                    protection,
                    f.drmStream?.licenseUrlString
                )
            }
            return f
        }


        fun setPreload(preload: Boolean): Builder {
            mediaStream.preload = preload
            return this
        }


        fun getProtection() = protection

        fun getProtocol() = protocol

        fun getMediaUri() = mediaUri

        fun setDrmStream(stream: DrmMediaStream?): Builder {
            mediaStream.drmStream = stream
            return this
        }

        fun setEntitlementId(entitlementId: String): Builder {
            mediaStream.entitlementId = entitlementId
            return this
        }

        fun setMediaContent(mediaContent: AssetMetadata): Builder {
            mediaStream.mediaContent = mediaContent
            return this
        }

        fun setSsaiUrlParameters(ssaiUrlParameters: String): Builder {
            mediaStream.ssaiUrlParameters = ssaiUrlParameters
            return this
        }

        /**
         * Set content protection type
         *
         * @param protection protection type
         */
        fun setProtection(protection: Protection): Builder {
            this.protection = protection
            return this
        }

        /**
         * Set stream protocol to be used.
         *
         * @param protocol stream protocol
         */
        fun setProtocol(protocol: Protocol): Builder {
            this.protocol = protocol
            return this
        }


        fun setStreamType(type: StreamType): Builder {
            this.mediaStream.streamType = type
            return this
        }


        /**
         * Set URI as a string.
         */
        fun setMediaUri(uri: String): Builder {
            // An empty string clears a URI set earlier, so build will then leave drmStream as it
            // is.
            mediaUri = if (StringHelper.isEmpty(uri)) null else Uri.parse(uri)
            return this
        }

        /**
         * Set VAST response as a string.
         */
        fun setVastResponse(vastResponse: String): Builder {
            mediaStream.vastResponse = vastResponse
            return this
        }

        /**
         * Set fallback URI as a string.
         */
        fun setFallbackUri(uri: String): Builder {
            this.mediaStream.setUri(if (StringHelper.isEmpty(uri)) null else Uri.parse(uri))
            return this
        }
    }



    /**
     * Reads fields in exactly the order writeExternal writes them. The version number is read and
     * discarded. A drmStream is rebuilt only when a stream URI was stored, and that rebuild
     * carries no license URL.
     */
    @Throws(IOException::class, ClassNotFoundException::class)
    override fun readExternal(objectInput: ObjectInput) {
        // stream version
        objectInput.readInt()
        val uri = (objectInput.readObject() as String?)?.run {
            Uri.parse(this)
        }
        this.fallbackUri = (objectInput.readObject() as String?)?.run {
            Uri.parse(this)
        }
        this.vastResponse = objectInput.readObject() as String?
        val protocol = Protocol.fromValue(objectInput.readObject() as String)
        val protection = Protection.fromValue(objectInput.readObject() as String)
        this.streamType = StreamType.fromValue(objectInput.readObject() as String?)
        if (uri != null) {
            this.drmStream = DrmMediaStream(uri, protocol, protection)
        }
        this.entitlementId = objectInput.readObject() as String?
        try {
            this.mediaContent = objectInput.readObject() as AssetMetadata?
        } catch (e: Exception) {
            // mediaContent stays unchanged if it cannot be read
        }
        this.preload = objectInput.readObject() as Boolean?
    }

    @Throws(IOException::class)
    override fun writeExternal(out: ObjectOutput) {
        // When there is no drmStream, a null URI is written, along with "unknown" and "none" from
        // the protocol and protection getters.
        out.writeInt(STREAM_VERSION)
        out.writeObject(uri?.toString())
        out.writeObject(fallbackUri?.toString())
        out.writeObject(this.vastResponse)
        out.writeObject(protocol.value)
        out.writeObject(protection.value)
        out.writeObject(this.streamType?.value)
        out.writeObject(entitlementId)
        out.writeObject(mediaContent)
        out.writeObject(preload)

    }


    /**
     * Two missing contents count as different. So does one missing content. Only when both are
     * present does the comparison go to AssetMetadata.isSameAs.
     */
    fun isSameMediaContent(anotherStream: MediaStream): Boolean {
        val content = mediaContent
        val anotherContent = anotherStream.mediaContent
        return when {
            content == null && anotherContent == null -> false
            content == null || anotherContent == null -> false
            else -> content.isSameAs(anotherContent)
        }
    }


    /**
     * List of supported delivery protocols.
     */
    enum class Protocol(val value: String) {

        HLS("hls"),

        SS("ss"),

        DASH("dash"),

        UNKNOWN("unknown");

        companion object {
            /**
             * Matches on the stored string. For example, "dash" gives DASH, while null or "xyz"
             * gives UNKNOWN.
             */
            fun fromValue(v: String?): Protocol {
                return values().firstOrNull { it.value == v }
                    ?: Protocol.UNKNOWN
            }
        }
    }

    enum class Protection(val value: String) {

        WIDEVINE("wv"),

        PLAYREADY("pr"),

        NONE("none");

        companion object {
            /**
             * For example, "wv" gives WIDEVINE, while any string not listed, or null, gives NONE.
             */
            fun fromValue(v: String?): Protection {
                return values().firstOrNull { it.value == v }
                    ?: Protection.NONE
            }
        }
    }

    enum class StreamType(val value: String) {

        LIVE("live"),

        LIVE_RESTART("live_restart"),

        REPLAY("replay"),

        VOD("vod"),

        OTG("otg"),

        NPVR("npvr"),

        RADIO("radio"),

        TRAILER("trailer"),

        OTHER("other");

        companion object {
            /**
             * For example, "npvr" gives NPVR. Null or an unlisted string gives OTHER, so
             * readExternal always assigns a non-null streamType, even when null was written.
             */
            fun fromValue(v: String?): StreamType {
                return values().firstOrNull { it.value == v }
                    ?: StreamType.OTHER
            }
        }
    }

    override fun toString(): String {
        return ""
    }
}
