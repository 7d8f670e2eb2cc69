package appconfig

import app.sport.SportConfig

/** The production [AppConfig]: addresses from [SportConfig]. */
open class AppConfigImpl : AppConfig {

    override val cmsUrl: String
        get() = SportConfig.getConfigValue(SportConfig.SportKey.SPORT_CMS_END_POINT_PROD)

    override val gaiaUrl: String
        get() = SportConfig.getConfigValue(SportConfig.SportKey.SPORT_GAIA_END_POINT_PROD)

    override val gaiaTenant: String
        get() = SportConfig.getConfigValue(SportConfig.SportKey.SPORT_GAIA_CDN_END_POINT)

    override val playerSettings: Boolean = true
}
