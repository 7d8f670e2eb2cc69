package com.dalrera.android.sport.common.dataservice

import com.dalrera.android.services.common.api.repository.DataRepository
import com.dalrera.android.sport.common.utils.extension.RmcSportGeoLocation
import com.dalrera.android.sport.common.utils.extension.RmcSportOffer
import com.dalrera.android.sport.common.utils.extension.RmcSportStatus
import com.dalrera.android.tv.authent.model.VinciUserRights
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.slf4j.LoggerFactory
import rights.toRmcSportGeoLocation
import rights.toRmcSportOffer
import rights.toRmcSportStatus

/**
 * App-wide sport settings read from the remote configuration of the core services: the runtime
 * flags of the live services and whether the crash, analytics and messaging SDKs may collect.
 */
class SportDataService(private val getRepository: () -> DataRepository) : SportRuntimeConfig, RightsDataService {

    companion object {
        private val LOG = LoggerFactory.getLogger(SportDataService::class.java)

        private const val KEY_VERIFY_ACCESS = "enableVerifyAccess"
        private const val KEY_FORCE_HD_STREAMS = "forceHdStreams"
        private const val KEY_BLACKLISTED_CHANNELS = "blacklistedChannel"
    }

    @Volatile
    override var isLiveSessionEnabled: Boolean = true
        private set

    @Volatile
    override var isHdStreamForced: Boolean = true
        private set

    /** Whether the device clock was within range at the last check-time answer. */
    @Volatile
    var isCheckTimeValid: Boolean = true

    /** Number of replay tiles loaded per page. */
    val pageSize: Int = 20

    /** Rights of the signed-in account as the rights service gave them; null when nobody is signed in. */
    @Volatile
    private var userRights: VinciUserRights? = null

    /** Service ids of the channels the remote configuration keeps out of the app. */
    @Volatile
    private var blacklistedChannels: Set<String> = emptySet()

    fun setUserRights(rights: VinciUserRights?) {
        userRights = rights
    }

    override fun isAuthenticated(): Boolean = userRights != null

    /** Login of the signed-in account, as the last rights sync gave it. */
    fun getAccountId(): String? = userRights?.login

    /** Access needs a signed-in account whose geolocation check passed or was not made. */
    override fun isAccessGranted(): Boolean {
        val rights = userRights ?: return false
        val geoLocation = rights.geolocation.toRmcSportGeoLocation()
        return geoLocation == RmcSportGeoLocation.OK || geoLocation == RmcSportGeoLocation.UNKNOWN
    }

    /** Entitled: a premium offer whose subscription is activated or pending. */
    override fun isEntitled(): Boolean {
        val rights = userRights ?: return false
        val status = rights.rmcSportStatus.toRmcSportStatus()
        return rights.rmcSportOffer.toRmcSportOffer() == RmcSportOffer.PREMIUM &&
            (status == RmcSportStatus.ACTIVATED || status == RmcSportStatus.PENDING)
    }

    override fun isSportEnabled(): Boolean = isEntitled()

    override fun isChannelRestricted(serviceId: String): Boolean = serviceId in blacklistedChannels

    /** Address of the accessibility page, from the remote configuration. */
    val url: String? get() = getRepository().getCurrentConfigurationFromCache("accessibilityUrl", null, null)

    /** Follows the remote values of the runtime flags. */
    fun init() {
        CoroutineScope(Dispatchers.IO).launch {
            getRepository().observeConfigurationValueForKey(KEY_VERIFY_ACCESS, isLiveSessionEnabled.toString()).collect {
                isLiveSessionEnabled = it.toBoolean()
            }
        }
        CoroutineScope(Dispatchers.IO).launch {
            getRepository().observeConfigurationValueForKey(KEY_FORCE_HD_STREAMS, isHdStreamForced.toString()).collect {
                isHdStreamForced = it.toBoolean()
            }
        }
        CoroutineScope(Dispatchers.IO).launch {
            getRepository().observeConfigurationValueForKey(KEY_BLACKLISTED_CHANNELS, null).collect {
                blacklistedChannels = parseChannelIds(it)
            }
        }
    }

    /** The remote value is a JSON array of service ids; anything else keeps no channel out. */
    private fun parseChannelIds(value: String?): Set<String> {
        if (value.isNullOrBlank()) {
            return emptySet()
        }
        return try {
            val array = JSONArray(value)
            (0 until array.length()).map { array.getString(it) }.toSet()
        } catch (e: JSONException) {
            LOG.warn("Invalid {} value", KEY_BLACKLISTED_CHANNELS, e)
            emptySet()
        }
    }

    /** Crash reports are sent only with the user's diagnostics consent. */
    suspend fun isCrashReportingEnabled(): Boolean = getRepository().isActive() == true

    /** Analytics are collected only with the user's diagnostics consent. */
    suspend fun isAnalyticsEnabled(): Boolean = getRepository().isActive() == true

    /** Push messaging follows the core services' own switch. */
    suspend fun isMessagingEnabled(): Boolean = getRepository().isEnabled()
}
