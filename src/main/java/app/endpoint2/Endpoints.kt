/*
 * Returns backend addresses for the app by decrypting fixed constants when they are asked for. A
 * caller passes an EndpointKey to getEndpoint, which picks the string for that key and hands it to
 * decrypt. The object keeps no state between calls, so each call decrypts its string again. Any
 * exception thrown during decryption is caught and turned into an empty string, so callers must
 * check the result rather than catch an error.
 */
package app.endpoint2

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.RestrictTo
import com.dalrera.android.services.common.security.CipherUtils
import org.slf4j.LoggerFactory

object Endpoints : CipherUtils() {

    private val logger = LoggerFactory.getLogger(Endpoints::class.java)

    /**
     * Each constant maps to exactly one string in getEndpoint. The when there has no else branch
     * and is used as a value, so adding a constant will not compile until a matching branch
     * exists.
     */
    enum class EndpointKey {
        GAIA_END_POINT_PROD,
        GAIA_STB_END_POINT_PROD,
        GAIA_END_POINT_CDN,
        HEIMDALL_END_POINT_PROD,
        HEIMDALL_STB_END_POINT_PROD,
        SEKAI_END_POINT_PROD,
        SEKAI_STB_END_POINT_PROD,
        SEKAI_NPVR_RECORD_END_POINT_PROD,
        SEKAI_NPVR_RECORD_STB_END_POINT_PROD,
        KAFKA_BROKER_END_POINT_PROD,
        ASGARD_END_POINT_PROD,
        ASGARD_STB_END_POINT_PROD,
        TVI_END_POINT_PROD,
        TVI_OTP_END_POINT_PROD
    }

    /**
     * The LIBRARY scope makes lint flag calls to this method from outside its own library. The
     * method reads nothing from the context.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun initialize(context: Context) {
        // Nothing to initialize
    }

    /**
     * Returns the decrypted text for key. It has only two possible outcomes: the decrypted value,
     * or an empty string when decryption throws.
     */
    @SuppressLint("SwitchIntDef")
    fun getEndpoint(key: EndpointKey): String {
        // The try wraps the whole when, so a failure in any branch becomes "" instead of reaching
        // the caller. Only Exception subclasses are caught, so Errors still propagate.
        return try {
            return when (key) {
                EndpointKey.GAIA_END_POINT_PROD -> {
                    // This value goes to decrypt unchanged. Replacing it means producing a new
                    // string in the form decrypt expects; one wrong character changes the output
                    // or makes decrypt throw, which the caller then sees as "".
                    val endpoint = "9739A4041B4DA13C2A22CDC53B56F5B3FBEE23C4D4B54F7F19C35892EB04489E5AAEB2D4440F99919AC2E8864183CBD063DE8E3A20C4ED402861"
                    decrypt(endpoint)
                }
                EndpointKey.GAIA_STB_END_POINT_PROD -> {
                    val endpoint = "3A39237E794490FC4029C23BA4EDC21F8659BAE6B2250F1DC5E2DAF36D0A1F9EFA6A1C630F6661D4782512E8D206B8A66EFD913A2C14B3FC097BA396DCE7"
                    decrypt(endpoint)
                }
                EndpointKey.GAIA_END_POINT_CDN -> {
                    val endpoint = "FFE537C499D84A7586EFD03FA7ECC3A59C5BDD6C4AC1EFAC17134D2986C01AA20A8C0D099893C38C9E5DAFEE0AA510AC72B63B7A5D9870DB30"
                    decrypt(endpoint)
                }
                EndpointKey.HEIMDALL_END_POINT_PROD -> {
                    val endpoint = "5824C3FBEEF50C68479C7A4E4A4ABCF3E192CF338CC9FDC7CAF1B9D745AF787417FB136306C9812ECE5607DF41371D71CB38B988BBB37FABC00312D3D2"
                    decrypt(endpoint)
                }
                EndpointKey.HEIMDALL_STB_END_POINT_PROD -> {
                    val endpoint = "2ED8D91BF91F2E87642F74EF7D47D710BC4B426D2A568BD8A037A131B60963DA3BA1E08280043817DC3779776583FD79FFC50365FC715D336C6C6728E3D606813F"
                    decrypt(endpoint)
                }
                EndpointKey.SEKAI_END_POINT_PROD -> {
                    val endpoint = "D7635D0B22FAADAE144F16A708CDDCA29957CDCE8B0AC5BBDC4E24E92497871C3B4F8BF9CC56483F441CFD5F"
                    decrypt(endpoint)
                }
                EndpointKey.SEKAI_STB_END_POINT_PROD -> {
                    val endpoint = "F640D35B221FED745255501CEE16AE07353DA00A7FCDA5FFA509AAEE94A23E2B1FD762E3049C691F86D7D761D482F420"
                    decrypt(endpoint)
                }
                EndpointKey.SEKAI_NPVR_RECORD_END_POINT_PROD -> {
                    val endpoint = "65576653711B544FEE78A273C04C675A9E4BE401A949E102F887F67C169A27386036ACA10CC46AC6DB1FE2E85293A36A27D083FF5BB12D"
                    decrypt(endpoint)
                }
                EndpointKey.SEKAI_NPVR_RECORD_STB_END_POINT_PROD -> {
                    val endpoint = "8B0D9963ED934676929504A8B842B96425C2AA2A5EA6E89FEDC853C783C266AF2FCDF4A0423978829B00CEDE9ABA6BF16060CC57A14519131271A7"
                    decrypt(endpoint)
                }
                // The broker address comes from the same path as the HTTP endpoints. It gets no
                // special handling, and its format is whatever decrypt returns.
                EndpointKey.KAFKA_BROKER_END_POINT_PROD -> {
                    val endpoint = "F7EFDCC1C62FF0F7E4C46E3FE49915A86DC518C5AEFFC09FA8FE117EB6A29D33CCEE401C00FFF185FB"
                    decrypt(endpoint)
                }
                EndpointKey.ASGARD_END_POINT_PROD -> {
                    val endpoint = "B376F39DD9B497290A287D5FFB0668CC6B708A81A3C3AF4E337CF4D6ECAC0B968F5B15FC9DC710D06158A50547"
                    decrypt(endpoint)
                }
                EndpointKey.ASGARD_STB_END_POINT_PROD -> {
                    val endpoint = "239FDF7A0A15889F5510F50CE820DA120E68F5A4828113BDA162F5C32AC5E4997CE7D031AAE850CC0C20E7A0830E16822B"
                    decrypt(endpoint)
                }
                EndpointKey.TVI_END_POINT_PROD -> {
                    val endpoint = "FC5333E7D821FCD74E6C9058AA3426D152FD8AEC94CA0831F9C49805297DA2C7CB470868F73D53EDB7"
                    decrypt(endpoint)
                }
                EndpointKey.TVI_OTP_END_POINT_PROD -> {
                    val endpoint = "4E670AF609EEB1556ED32FF27FD4A6227750C58BE163FCE37B8AAB481D344E66517BB4621E2E3410535CEDF17C"
                    decrypt(endpoint)
                }
            }
        } catch (e: Exception) {
            ""
        }
    }
}
