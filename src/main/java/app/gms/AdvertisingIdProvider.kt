package app.gms

import android.content.Context
import com.dalrera.android.services.platform.interfaces.AdvertisingInfoProvider
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.slf4j.LoggerFactory

/**
 * AdvertisingIdClient.getAdvertisingIdInfo blocks the calling thread, so reading advertisingID
 * waits on Play services.
 */
class AdvertisingIdProvider(private val context: Context) :
    AdvertisingInfoProvider {

    companion object {
        private const val EMPTY_ID = ""
        private val log = LoggerFactory.getLogger(AdvertisingIdProvider::class.java)
    }

    /**
     * Fetch the advertising id, or an empty one with limited ad tracking when it is not available
     */
    override fun fetchAdvertisingInfo(): AdvertisingInfoProvider.XmsAdvertisingInfo {
            // These defaults mean no id and tracking limited. Any exception thrown while fetching
            // leaves them unchanged.
            var id: String? = null
            var isLimited = true

            try {
                // getAdvertisingIdInfo is only called when Play services report SUCCESS. Otherwise
                // info stays null and the defaults apply.
                val info = if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
                    AdvertisingIdClient.getAdvertisingIdInfo(context)
                } else {
                    null
                }

                if (info != null) {
                    // The limit flag is taken from info only when an id is present, so a null id
                    // keeps isLimited true.
                    info.id?.let {
                        id = it
                        isLimited = info.isLimitAdTrackingEnabled
                    }
                }
            } catch (e: Exception) {
                // no advertising id available
            }

            // Fall back to an empty identifier with limited ad tracking
            return AdvertisingInfoProvider.XmsAdvertisingInfo(id ?: EMPTY_ID, isLimited)
        }
}
