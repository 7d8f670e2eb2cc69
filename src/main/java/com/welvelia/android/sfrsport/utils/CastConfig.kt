package com.welvelia.android.sfrsport.utils

import app.sport.SportConfig

/**
 * The phone app's keys (CAS, token, database, Chromecast, authent keys), read from [SportConfig].
 * A key without a [SportConfig.SportKey] reads as an empty value, like every failed lookup there.
 */
object CastConfig {

    enum class CastAppId(internal val key: SportConfig.SportKey?) {
        SPORT_TOKEN_VERSION(SportConfig.SportKey.SPORT_TOKEN_VERSION),
        SPORT_TOKEN_KEY(SportConfig.SportKey.SPORT_TOKEN_KEY_MOBILE),
        SPORT_CAS_TOKEN_KEY(SportConfig.SportKey.SPORT_CAS_TOKEN_KEY),
        SPORT_CAS_TOKEN_SECRET(SportConfig.SportKey.SPORT_CAS_TOKEN_SECRET),
        SPORT_DATABASE_PASSWORD(SportConfig.SportKey.SPORT_DATABASE_PASSWORD),
        SPORT_CHROMECAST_APP_ID_PROD(SportConfig.SportKey.SPORT_CHROMECAST_APP_ID_PROD),
        SPORT_CHROMECAST_APP_ID_DEV(null)
    }

    enum class ConfigKey(internal val key: SportConfig.SportKey) {
        SPORT_GOOGLE_AUTHENT(SportConfig.SportKey.SPORT_GOOGLE_AUTHENT),
        SPORT_AMAZON_AUTHENT(SportConfig.SportKey.SPORT_AMAZON_AUTHENT)
    }

    @JvmStatic
    fun readValue(id: CastAppId): String = id.key?.let { SportConfig.getConfigValue(it) } ?: ""

    @JvmStatic
    fun readPassword(id: CastAppId): CharArray = id.key?.let { SportConfig.getConfigChars(it) } ?: CharArray(0)

    @JvmStatic
    fun getReceiverApplicationId(id: CastAppId): String = readValue(id)

    @JvmStatic
    fun value(key: ConfigKey): String = SportConfig.getConfigValue(key.key)
}
