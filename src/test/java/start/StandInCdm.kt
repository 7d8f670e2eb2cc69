package start

import android.media.MediaDrm
import android.media.UnsupportedSchemeException
import androidx.media3.common.C
import androidx.media3.extractor.mp4.PsshAtomUtil
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter
import org.robolectric.util.ReflectionHelpers
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.UUID

/**
 * The device's content decryption module, as far as a licence goes (Robolectric's MediaDrm has no
 * native side, so it opens no session). Widevine is the one scheme it takes. A session's key
 * request is a Widevine licence request message made of the content's init data (the PSSH box's
 * data) and the key type, unsigned (there is no device key); the licence server's answer is kept as
 * the session's licence, and an offline one under a new key set id, for this run. It decrypts
 * nothing and reads nothing of a licence: no keys, policy or durations (its key status is empty).
 */
@Implements(MediaDrm::class)
class StandInCdm {
    private class Session(var keyType: Int = 0, var licence: ByteArray? = null)

    private val sessions = HashMap<ByteBuffer, Session>()
    private val properties = mutableMapOf(
        MediaDrm.PROPERTY_VENDOR to "Stand-in",
        MediaDrm.PROPERTY_VERSION to "1.0",
        MediaDrm.PROPERTY_DESCRIPTION to "Widevine stand-in CDM",
        MediaDrm.PROPERTY_ALGORITHMS to "",
        "securityLevel" to "L3",
        "systemId" to "0",
        "maxNumberOfSessions" to "16"
    )
    private val byteProperties = HashMap<String, ByteArray>()

    @Implementation
    fun native_setup(mediaDrm: Any?, uuid: ByteArray, appPackageName: String?) {
        if (!isWidevine(uuid)) throw UnsupportedSchemeException("Crypto scheme not supported")
    }

    @Implementation
    fun openSessionNative(level: Int): ByteArray {
        val id = "session-${++opened}".toByteArray()
        sessions[ByteBuffer.wrap(id)] = Session()
        return id
    }

    @Implementation
    fun closeSessionNative(sessionId: ByteArray) {
        sessions.remove(ByteBuffer.wrap(sessionId))
    }

    @Implementation
    fun getKeyRequestNative(
        scope: ByteArray, init: ByteArray?, mimeType: String?, keyType: Int, optionalParameters: HashMap<String, String>?
    ): MediaDrm.KeyRequest {
        session(scope).keyType = keyType
        val pssh = init?.let { PsshAtomUtil.parseSchemeSpecificData(it, C.WIDEVINE_UUID) ?: it } ?: ByteArray(0)
        // license_protocol.proto: SignedMessage{type LICENSE_REQUEST, msg LicenseRequest{content_id
        // {widevine_pssh_data{pssh_data, license_type, request_id}}, type NEW, request_time}}
        val psshData = bytes(1, pssh) + number(2, if (keyType == MediaDrm.KEY_TYPE_OFFLINE) 2 else 1) + bytes(3, scope)
        val request = bytes(2, bytes(1, psshData)) + number(3, 1) + number(4, System.currentTimeMillis() / 1000)
        return ReflectionHelpers.callConstructor(MediaDrm.KeyRequest::class.java).also {
            ReflectionHelpers.setField(it, "mData", number(1, 1) + bytes(2, request))
            ReflectionHelpers.setField(it, "mDefaultUrl", "")
            ReflectionHelpers.setField(it, "mRequestType", MediaDrm.KeyRequest.REQUEST_TYPE_INITIAL)
        }
    }

    @Implementation
    fun provideKeyResponse(scope: ByteArray, response: ByteArray): ByteArray {
        val session = session(scope)
        session.licence = response
        if (session.keyType != MediaDrm.KEY_TYPE_OFFLINE) return ByteArray(0)
        val keySetId = "keyset-${offline.size + 1}".toByteArray()
        offline[ByteBuffer.wrap(keySetId)] = response
        return keySetId
    }

    @Implementation
    fun restoreKeys(sessionId: ByteArray, keySetId: ByteArray) {
        session(sessionId).licence = offline[ByteBuffer.wrap(keySetId)] ?: throw IllegalArgumentException("Unknown key set id")
    }

    @Implementation
    fun queryKeyStatus(sessionId: ByteArray): HashMap<String, String> {
        session(sessionId)
        return HashMap()
    }

    @Implementation
    fun getOfflineLicenseKeySetIds(): List<ByteArray> = offline.keys.map { it.array() }

    @Implementation
    fun getSecurityLevel(sessionId: ByteArray): Int =
        if (properties["securityLevel"] == "L1") MediaDrm.SECURITY_LEVEL_HW_SECURE_ALL else MediaDrm.SECURITY_LEVEL_SW_SECURE_CRYPTO

    @Implementation
    fun getPropertyString(name: String): String =
        if (name == "numberOfOpenSessions") sessions.size.toString()
        else properties[name] ?: throw IllegalArgumentException("Unknown property $name")

    @Implementation
    fun setPropertyString(name: String, value: String) {
        properties[name] = value
    }

    @Implementation
    fun getPropertyByteArray(name: String): ByteArray = byteProperties[name] ?: throw IllegalArgumentException("Unknown property $name")

    @Implementation
    fun setPropertyByteArray(name: String, value: ByteArray) {
        byteProperties[name] = value
    }

    @Implementation
    fun native_release() {
        sessions.clear()
    }

    private fun session(id: ByteArray): Session =
        sessions[ByteBuffer.wrap(id)] ?: throw IllegalStateException("Session not opened")

    companion object {
        private var opened = 0
        private val offline = LinkedHashMap<ByteBuffer, ByteArray>()

        @JvmStatic
        @Implementation
        fun isCryptoSchemeSupportedNative(uuid: ByteArray, mimeType: String?, securityLevel: Int): Boolean = isWidevine(uuid)

        @JvmStatic
        @Resetter
        fun reset() {
            opened = 0
            offline.clear()
        }

        private fun isWidevine(uuid: ByteArray): Boolean = ByteBuffer.wrap(uuid).let { UUID(it.long, it.long) } == C.WIDEVINE_UUID

        private fun varint(value: Long): ByteArray {
            val out = ByteArrayOutputStream()
            var v = value
            while (v and 0x7fL.inv() != 0L) {
                out.write(((v and 0x7f) or 0x80).toInt())
                v = v ushr 7
            }
            out.write(v.toInt())
            return out.toByteArray()
        }

        private fun number(field: Int, value: Long): ByteArray = varint((field shl 3).toLong()) + varint(value)

        private fun number(field: Int, value: Int): ByteArray = number(field, value.toLong())

        private fun bytes(field: Int, value: ByteArray): ByteArray = varint((field shl 3 or 2).toLong()) + varint(value.size.toLong()) + value
    }
}
