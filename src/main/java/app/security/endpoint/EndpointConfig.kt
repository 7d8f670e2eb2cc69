/*
 * Maps each endpoint key to an address stored only as an encoded string, which is turned back into
 * text through decrypt, inherited from CipherUtils. Callers pass an EndpointKey to getEndpoint and
 * get back the decoded string. If decoding throws, they get an empty string instead, so callers
 * must handle an empty result rather than an exception.
 */
package app.security.endpoint

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.RestrictTo
import com.dalrera.android.services.common.security.CipherUtils
import org.slf4j.LoggerFactory

/**
 * Returns the endpoints, which are kept obfuscated in the code.
 */
object EndpointConfig : CipherUtils() {

    private val logger = LoggerFactory.getLogger(EndpointConfig::class.java)

    /**
     * Every branch of getEndpoint goes through this one helper to reach the inherited decrypt.
     */
    private fun deobfuscateStatic(value: String): String = decrypt(value)

    /**
     * Each constant needs a matching branch in getEndpoint. The when there is used as an
     * expression and has no else, so the build fails until any new constant is handled.
     */
    enum class EndpointKey {
        SUN_BASE_PROD_URL,
        CAS_ENDPOINT,
        CAS_VIP_ENDPOINT,
        CAS_MAIL_ENDPOINT,
        CAS_RMC_ENDPOINT,
        SELFCARE_WEBSERVICES_ENDPOINT,
        SELFCARE_RMC_WEBSERVICES_ENDPOINT,
        PRIVACY_ENDPOINT
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun init(context: Context) {
    }

    /**
     * @param key the key
     * @return the endpoint, or an empty string when it cannot be deobfuscated
     */
    @SuppressLint("SwitchIntDef")
    fun getEndpoint(key: EndpointKey): String {

        // Any exception from decoding, in any branch, is caught and turned into an empty string,
        // so a bad encoded value shows up only as an empty endpoint.
        return try {
            when (key) {
                EndpointKey.SUN_BASE_PROD_URL -> {
                    deobfuscateStatic("4FCA3EC07F31F03B08BEDDA85F51ECE3F67BC115EFEE795D5E944E526499A2C95FF17C0E5DA190D1C13D46E2639D9113")
                }
                EndpointKey.CAS_ENDPOINT -> {
                    deobfuscateStatic("874D5FCDB55086855C85682286B0087C0F2DA90AD4269F5DFDCC2869A1AACB4EEE9F07")
                }
                EndpointKey.CAS_VIP_ENDPOINT -> {
                    deobfuscateStatic("B09F4C8461112817EF8DB332E1A42774DD33EEB861E796C3D9F02FF05F6D326286B6FDFA389718BBAA28")
                }
                EndpointKey.CAS_MAIL_ENDPOINT -> {
                    deobfuscateStatic("4A71BE05B80EBD1C4A49E032DA7B273210C15E3E79A806E371EBBE9F56035779E70BBD43F53AD667F590F1A274A4")
                }
                EndpointKey.CAS_RMC_ENDPOINT -> {
                    deobfuscateStatic("EA6FF312F646FF985905E36D56701A02FB2867DC3AAE39DE0A0FE3C39DEBEC39D4029B9AEC9E4BE5")
                }
                // selfcare endpoints
                EndpointKey.SELFCARE_WEBSERVICES_ENDPOINT -> {
                    deobfuscateStatic("533C56E27959A8058C3FAC09759E465BEC4587746E849D1A45878FE8666C20C8A847BA769D92ABCB9E5CA84F80E3AF6AB14211")
                }
                EndpointKey.SELFCARE_RMC_WEBSERVICES_ENDPOINT -> {
                    deobfuscateStatic("F23713E95DDCE8AC91F6959D7CB19CE52FF88951362230E914302AD7DA187F02257BEB7D360FFB")
                }
                EndpointKey.PRIVACY_ENDPOINT -> {
                    deobfuscateStatic("5B3F4BF47195274296D4E6235102B681AF953F940696DF953FF5DFD2CF41BF1C4303EDE2E20F6D37D8D337DA")
                }
            }

        } catch (e: Exception) {
            ""
        }
    }
}
