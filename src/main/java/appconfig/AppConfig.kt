package appconfig

/** Back-end addresses and player settings of the app's sport services. */
interface AppConfig {

    /** Base URL of the CMS (home marketing pages). */
    val cmsUrl: String

    /** Base URL of the Gaia content service. */
    val gaiaUrl: String

    /** Base URL of the Gaia content served by the CDN. */
    val gaiaTenant: String

    /** Whether the player starts as soon as a stream is ready. */
    val playerSettings: Boolean
}
