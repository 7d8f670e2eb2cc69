/*
 * Reports whether Google Play services can be used. The availability API is queried once per
 * instance, on first read, and the answer is cached. The XMS flag is derived from that same cached
 * result, so the two always agree.
 */
package app.playservices

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import xms.platform.XmsInjectorConfig

open class ServiceAvailability(val context: Context, private val xmsInjectorConfig: XmsInjectorConfig) {

    companion object {
        private const val FORCE_DISABLE = false

        /**
         * Any status other than disabled, missing or invalid counts as available, so a service
         * that needs an update still yields true.
         */
        private fun computePlayServicesAvailable(serviceAvailability: ServiceAvailability): Boolean {
            return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(serviceAvailability.context) !in
                    listOf(
                        ConnectionResult.SERVICE_DISABLED,
                        ConnectionResult.SERVICE_MISSING,
                        ConnectionResult.SERVICE_INVALID,
                    )
        }

        private fun computeForceDisabled() = FORCE_DISABLE

        private fun computeXmsEnabled(serviceAvailability: ServiceAvailability): Boolean {
            return serviceAvailability.isPlayServicesAvailable
        }
    }

    private val xmsEnabled by lazy { computeXmsEnabled(this) }
    private val playServicesAvailable by lazy { computePlayServicesAvailable(this) }
    private val forceDisabled by lazy { computeForceDisabled() }

    /**
     * Get information about important services availability
     */
    val isXmsEnabled get() = xmsEnabled
    private val isPlayServicesAvailable get() = playServicesAvailable
    /**
     * Always false, because it returns the compile-time constant.
     */
    val isDebugDisabled get() = forceDisabled
}
