/*
 * Maps each SportKey constant to a fixed string literal and returns that literal run through the
 * decrypt and decryptToChars methods inherited from CipherUtils, so callers fetch configuration
 * values by key. getConfigValue is the main path: it matches on the key's Int value, sends the
 * literal through a private one-line wrapper around decrypt, and turns any exception into an empty
 * string. getConfigChars follows the same pattern for the single key it handles, but returns a
 * CharArray and falls back to an empty array. The object keeps no mutable state of its own, and
 * its methods need no particular call order.
 */
package app.sport

import android.annotation.SuppressLint
import android.content.Context
import com.dalrera.android.services.common.security.CipherUtils
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Declared as an object, so the whole process shares one instance, and every lookup below depends
 * on the decrypt and decryptToChars methods it inherits from CipherUtils.
 */
object SportConfig: CipherUtils() {

    /**
     * The logger is named after this object's runtime class, and the SLF4J binding on the
     * classpath decides where its output goes.
     */
    private val LOG: Logger = LoggerFactory.getLogger(this::class.java)

    fun validateContext(context: Context) {}

    /**
     * Every branch of getConfigValue goes through this wrapper, so changing how literals are
     * decrypted here changes all string lookups at once; today it only forwards to the inherited
     * decrypt.
     */
    private fun deobfuscateStatic(value: String): String = decrypt(value)

    /**
     * Each constant carries an explicit Int, and the lookups match on that Int, not on the
     * ordinal. The numbers have gaps (7, 21 to 23, 32, 33, 101 and others), so ordinal and value
     * diverge from SPORT_LOGOS_END_POINT onward: its ordinal is 7 but its value is 8. Values must
     * stay distinct, because a when over Int takes the first branch that matches.
     */
    enum class SportKey(val value: Int) {
        SPORT_TOKEN_KEY_MOBILE(0),
        SPORT_TOKEN_KEY_TV(1),
        SPORT_TOKEN_VERSION(2),
        SPORT_ASSISTANCE_END_POINT(3),
        SPORT_FORUM_END_POINT(4),
        SPORT_CDN_END_POINT(5),
        SPORT_DATABASE_PASSWORD(6),
        SPORT_LOGOS_END_POINT(8),
        SPORT_FIREBASE_LOGIN(9),
        SPORT_FIREBASE_PASSWORD(10),
        SPORT_CHAT_ADVISOR(11),
        //SERVICES
        SPORT_BROWSER_LOG_OUT(12),
        SPORT_BROWSER_LOG_IN(13),
        SPORT_OPTIONS_SFR(14),
        SPORT_OPTIONS_RED(15),
        SPORT_BROWSER_LOG_IN_RED(16),
        SPORT_BROWSER_LOG_OUT_RED(17),
        //CONFIDENTIALITY CONDITIONS
        SPORT_CONFIDENTIALITY_OTT(18),
        SPORT_CONFIDENTIALITY_SFR(19),
        SPORT_CONFIDENTIALITY_RED(20),


        SPORT_CAS_TOKEN_KEY(24),
        SPORT_CAS_TOKEN_SECRET(25),
        SPORT_CAS_TV_TOKEN_KEY(26),
        SPORT_CAS_TV_TOKEN_SECRET(27),
        SPORT_GOOGLE_AUTHENT(28),
        SPORT_AMAZON_AUTHENT(29),
        SPORT_JWT_ISSUER(30),
        SPORT_JWT_SECRET(31),
        SPORT_JWT_TV_ISSUER(34),
        SPORT_JWT_TV_SECRET(35),
        SPORT_BROWSER_LOG_IN_RMC(36),
        SPORT_BROWSER_LOG_OUT_RMC(37),

        //PROD
        SPORT_GAIA_END_POINT_PROD(100),
        SPORT_GAIA_CDN_END_POINT(102),
        SPORT_REPORT_END_POINT_PROD(110),
        SPORT_CHROMECAST_APP_ID_PROD(112),
        SPORT_CMS_END_POINT_PROD(114),
    }

    /**
     * Silences Android lint's SwitchIntDef check for the when over key.value below; that check
     * reports int switches that do not cover every constant of an IntDef.
     */
    @SuppressLint("SwitchIntDef")
    fun getConfigValue(key: SportKey): String {
        // The try covers the whole when, so a decrypt failure and the else branch's
        // IllegalArgumentException both end as an empty string. A caller therefore cannot tell a
        // failed lookup from a value that decrypts to empty.
        return try {
            // Matching happens on key.value rather than on the enum itself. For example,
            // SPORT_LOGOS_END_POINT has value 8 and hits only the branch comparing against
            // SPORT_LOGOS_END_POINT.value, which returns that branch's literal decrypted. Every
            // current constant has a branch here, so the else branch is reached only by a constant
            // that lacks one, and it yields "".
            when (key.value) {
                SportKey.SPORT_TOKEN_KEY_MOBILE.value -> {
                    // Each branch decrypts only its own literal, so editing one literal changes
                    // exactly one key's value. The literals differ in length, so callers should
                    // not assume the results share a length.
                    deobfuscateStatic("9258D70507BC94493E97EFA6582F3056699D9C2202D27B29C4B2DD077BC3673D")
                }
                SportKey.SPORT_TOKEN_KEY_TV.value -> {
                    deobfuscateStatic("076679CAB97EE9AE16B0D86EE78D07D3C2BEA3CAE15534B691D1465A20BBAB97")
                }
                SportKey.SPORT_TOKEN_VERSION.value -> {
                    deobfuscateStatic("BF8DCB6857185D874F31F9F7EA100ACB455EF1FC28")
                }
                SportKey.SPORT_ASSISTANCE_END_POINT.value -> {
                    deobfuscateStatic("1CB44D83269F90734FCC558D70FBAC5A3FF37E8973DCF28F36D471E7EC4FC72952CF9AA484F6C1B2CB5061DA77EF89AC")
                }
                SportKey.SPORT_FORUM_END_POINT.value -> {
                    deobfuscateStatic("61E8648702C3FDE3340A9F8B1B79C08AD45B66F2147662507689F259551A0A8A865883B95DAC6F11946A9D3757461BE97BF07DDC7EAFBBD31490451673C6D4")
                }
                SportKey.SPORT_CDN_END_POINT.value -> {
                    deobfuscateStatic("5BBDDA6C583E417358B549EB80CC13F4C2E6F388F8B12A431C17F169E2A527228610D7A96037E8A34CF3868AD6B134701FEE3D24E73B25FC1EBCA962A6ECECE464E1E8D0B2C1634970E283D3C4A45BF568417040CFA05DBE")
                }
                SportKey.SPORT_LOGOS_END_POINT.value -> {
                    deobfuscateStatic("8765ED2BA9E8F5D05E2D82901026D22217F5291BF25F46121E52856E70B19987D8D279FE217025F92DE828F5A6B71E79E50CA17A56039D083D7E1DBDFA307AE71D7220BD21")
                }
                SportKey.SPORT_FIREBASE_LOGIN.value -> {
                    deobfuscateStatic("5DA88A3EE93506F8C2CA0DA804A015929ADCB98FD19A8EDD4BBD9588EA0094727BE67122")
                }
                SportKey.SPORT_FIREBASE_PASSWORD.value -> {
                    deobfuscateStatic("4807F6F6BFB0F47D4257020B36215F1B3B0FBF7B9954DAA48E")
                }
                SportKey.SPORT_CHAT_ADVISOR.value -> {
                    deobfuscateStatic("67096259FBD5E7C815D8A035EBD49CBBDECCE5401C8279BAB26C8CFB71176F4DC9FCB137FCA17AEAC1BA307F0B42370627AC9DF63A08300CAC0DE4A7")
                }
                SportKey.SPORT_BROWSER_LOG_OUT.value -> {
                    deobfuscateStatic("BF1AFDE65CB1143DAA58B422EF041A892E1968B3976EC783EE7808575C4B0C4A77946116C63115A683AE7864A41A4C21D31C40EC1F2D32D1F55A59E5")
                }
                SportKey.SPORT_BROWSER_LOG_IN.value -> {
                    deobfuscateStatic("197D7B192F7EB33C05D646B241648F3453E99BA33F161F1DFC6FF94DA18A9F05E96C4991CE9E5FB7EECD01CF86AD7FFAC9538043587DC8A2385351FD6EEE5DC295941371BE537F095A598018080A71C3AE35727E483B6B5DBCB4ED31DFF6540F365C8537EB32857E3E")
                }
                SportKey.SPORT_OPTIONS_SFR.value -> {
                    deobfuscateStatic("05AD5EA37BCCCF54E914DD86D0133300621EA0AB129748860105D7AEB311D9EA395D377787EE111DFC8639FA047B537AD0B863D84C39CABC1F")
                }
                SportKey.SPORT_OPTIONS_RED.value -> {
                    deobfuscateStatic("AE879776E8A489176E099B3DA981F12B0D4312DC765418161927E81A89E2DED65841E768A5F0ACD864040E98BE637DE21A95CF37B7E76056D08CE422DF83B273")
                }
                SportKey.SPORT_BROWSER_LOG_IN_RED.value -> {
                    deobfuscateStatic("B0F407CAB020009FCC0599D1200B26572942A15E8AF5224CFE0145EE72E62F04E10F50A4CAFA175461336D1D0C3EFE87E6EE9309C0D766D7F8E75078D055C767B117CB275AAFF0856A91108C47229FA80205BD313BDBB795157F2ABF54ECA56CD6CB7332C061DA0CB2")
                }
                SportKey.SPORT_BROWSER_LOG_OUT_RED.value -> {
                    deobfuscateStatic("CFDA7181F77F7E62E7BE5E596449E4E0691A0D04D325521EAB53A7D5DA8B4C3513275C1E16A0F0B7435F76B5230DA7A63C6AA351C02FC30DEACDC04F")
                }
                SportKey.SPORT_CONFIDENTIALITY_OTT.value -> {
                    deobfuscateStatic("E80303960182ACED151CEFB3BC8B6718E27D6DDDC34C9F95058B3E0A20344ACE2446FB1DFD690A834ECB3EFE2F6321F6ED9A65CD73F039611448C9")
                }
                SportKey.SPORT_CONFIDENTIALITY_SFR.value -> {
                    deobfuscateStatic("41DA15F2D14230D8C1CE1D82A14D16E248AE7E86B94991E716403100005A1D0387FC52B54B2567A70A5011D716B530834CE6105A77")
                }
                SportKey.SPORT_CONFIDENTIALITY_RED.value -> {
                    deobfuscateStatic("59527BD9C1252F550D0C6E956A065268BF3FF195378A6D3159971B7A700CB0EE12186F01F005E0684EFC4FFBF5C1B1B1A58E59C554A6")
                }
                SportKey.SPORT_CAS_TOKEN_KEY.value -> {
                    deobfuscateStatic("65971BEEF3CF54A6A12831264472185822AEF74564F6D3BF87C1CDA5AC32869760")
                }
                SportKey.SPORT_CAS_TOKEN_SECRET.value -> {
                    deobfuscateStatic("AD2AF58A40B912AABA404D2830A317BBF90CFD733642FBE1CAD415E6")
                }
                SportKey.SPORT_CAS_TV_TOKEN_KEY.value -> {
                    deobfuscateStatic("5A0B86777C0FDD7DD224ACD5145651C5E1E2F5F838F80530D763CD6B2FF9EAEC4ACA0E")
                }
                SportKey.SPORT_CAS_TV_TOKEN_SECRET.value -> {
                    deobfuscateStatic("8B723AC8339D2B8E1ED7207DC76607AB128211BFF39B84B45F")
                }
                SportKey.SPORT_JWT_ISSUER.value -> {
                    deobfuscateStatic("6F1205FB662C44F5C937B432769DBE51B00B5DF8C01DA92D455B99AB9CBE1519")
                }
                SportKey.SPORT_JWT_SECRET.value -> {
                    deobfuscateStatic("D778E563AF0B671D50F82EFA45BC4020056E910F771D065C2DB80B6ABD9D5EB607564066552019DCC8AE340CC57C5C48")
                }
                SportKey.SPORT_JWT_TV_ISSUER.value -> {
                    deobfuscateStatic("CABDEEBB2D2DD30997A408A7DD1298A1723BAF64A6E4DF50AD4A40183D1C43CB3E0D")
                }
                SportKey.SPORT_JWT_TV_SECRET.value -> {
                    deobfuscateStatic("09724CB73E053BA98B58B536B7DD915BA15B6EFA7EAD728726C11523E3E8E681349BE7578DAC997C55856FAD4A3BC032")
                }
                SportKey.SPORT_GOOGLE_AUTHENT.value -> {
                    deobfuscateStatic("B3D726DB2CA1B108688935A1491BD9FF2B04347B2151B4A2A1F23D2D728231")
                }
                SportKey.SPORT_AMAZON_AUTHENT.value -> {
                    deobfuscateStatic("CAD2DD47AE0D3B3CD4A796C453145206A126A65F8C1ABFE20929CC7F9DB0F2861B3B1ECB9463F9F2A155213836A03D3D")
                }
                SportKey.SPORT_GAIA_END_POINT_PROD.value -> {
                    deobfuscateStatic("C6DA08CA9DE5ECC684F999A8DFF703F49A3B5E977447ED79C7F201602403971015EEF5BF3710D923BCF842B177A3F1B771D68CD3DD91FC1FBFBD")
                }
                SportKey.SPORT_GAIA_CDN_END_POINT.value -> {
                    deobfuscateStatic("DD32BA55A1B98CFF610FBDD6B6EF1969B8D1F81466A2ADD1F40F190ED2776B2B5E66784C072331E924F89D84BFA095BC724B054334709802BB")
                }
                SportKey.SPORT_REPORT_END_POINT_PROD.value -> {
                    deobfuscateStatic("BB42F56A80FCF074E7A4341A88D0C383501FF24A51829BD452467DD86DB1A540D0665B8DAFCE1C03A2A891388C45")
                }
                SportKey.SPORT_CHROMECAST_APP_ID_PROD.value -> {
                    deobfuscateStatic("4143E807466D513207390F86C16D32012C458E2142459656")
                }
                SportKey.SPORT_CMS_END_POINT_PROD.value -> {
                    deobfuscateStatic("BD7306DC72368AF30F565DA9ED3C01CCD9E6316E403385F733B649BC5CD09F4FA4A7BB99CCFDD486")
                }
                // This branch sits after the endpoint keys, out of enum order. That is harmless
                // because the enum values are distinct, so branch order never changes which branch
                // matches.
                SportKey.SPORT_DATABASE_PASSWORD.value -> {
                    deobfuscateStatic("69B6AA971EEEF227D2D0F8544998FEFE7C465AA944FAA089CA93CE1AB68A18")
                }
                SportKey.SPORT_BROWSER_LOG_IN_RMC.value -> {
                    deobfuscateStatic("A36909CA94C2FF07A34D4E562F6237DA02FF8B0BAB803D9C87DBE3D7E69C6C171568C7A5DE009830303F46BEF96FC2FC55F0B6A55D290FE46C733C206E1E45CBF29449245CCE848D1FECE2013608BAB6F562A2CEBA5AF7C38D3C4E85ED3D188A2957B0C22BA66D22A5EE561E0FA7")
                }
                SportKey.SPORT_BROWSER_LOG_OUT_RMC.value -> {
                    deobfuscateStatic("52B39D376501710C480A89751FE5167420D9D41646970452FE9C654E59E8E6C604B8E7D4E2B05D646E30CB729AE11BA6A010E3AABBFA2A6B1486BF9EE2B7512935")
                }
                else -> throw IllegalArgumentException()
            }
        } catch (exception: Exception) {
            ""
        }
    }

    /**
     * The same lint suppression as getConfigValue, for a when that covers only one constant.
     */
    @SuppressLint("SwitchIntDef")
    fun getConfigChars(key: SportKey): CharArray {
        // Any exception inside this try, including the IllegalArgumentException from the else
        // branch and a NullPointerException from the !! below, returns an empty array instead of
        // reaching the caller.
        return try {
            when (key.value) {
                // SPORT_DATABASE_PASSWORD is the only key with a branch here. Any other key, such
                // as SPORT_JWT_SECRET, falls to else, throws, and returns CharArray(0).
                SportKey.SPORT_DATABASE_PASSWORD.value -> {
                    // decryptToChars returns a nullable CharArray; the !! turns null into a
                    // NullPointerException, which the catch below converts to an empty array. The
                    // literal here is separate from the one getConfigValue uses for the same key,
                    // so the two lookups are edited independently.
                    decryptToChars("02F40CCC504143F56C740629296B4AA529F41D30D0F39A3E17039E40BC1B9D")!!
                }
                else -> throw IllegalArgumentException()
            }
        } catch (exception: Exception) {
            // A zero-length array is the only failure signal, so callers must check the size
            // before using the result as a real value.
            CharArray(0)
        }
    }

    /**
     * Returns a new zero-length array on each call, without populating any Pair entries, so
     * callers can mutate or replace the result without affecting other callers.
     */
    fun createEmptyEntries(): Array<Pair<SportKey, String>> {
        var configValues = arrayOf<Pair<SportKey, String>>()
        return configValues
    }
}
