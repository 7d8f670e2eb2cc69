/*
 * Builds a Network description on the injected dispatcher, which is Dispatchers.IO by default. It
 * includes a remote or SIM operator identifier unless the app is flagged as an external client
 * info provider. When asked, it also includes the transport type of the active connection. The
 * bearer is assigned only when checkBearer is true, ACCESS_NETWORK_STATE is granted and
 * capabilities are available; otherwise it is left unassigned.
 */
package com.dalrera.android.services.core.dataservice.impl

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.annotation.RestrictTo
import androidx.annotation.WorkerThread
import androidx.core.content.PermissionChecker
import app.resources6.DalreraServicesCoreCallback
import core.R
import app.service.NetworkProvider
import com.dalrera.android.services.common.security.NetworkHelper
import com.dalrera.android.services.core.internal.data.Network
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class NetworkDataServiceImpl(
    private val context: Context,
    private val dalreraServicesCoreCallback: DalreraServicesCoreCallback,
    private val dispatcherIO: CoroutineContext = Dispatchers.IO
) : NetworkProvider {

    companion object {
        private val logger = LoggerFactory.getLogger(NetworkDataServiceImpl::class.java)
    }

    @WorkerThread
    override suspend fun loadNetwork(checkBearer: Boolean): Network = withContext(dispatcherIO) {

        val network = Network()

        // No SIM code is reported when client info comes from an external provider
        network.simCode = if (!context.resources.getBoolean(R.bool.al_core_is_external_client_info_provider)) {
            // The callback's remote id takes precedence, and the SIM operator code is read only
            // when getRemoteId returns null.
            dalreraServicesCoreCallback.getRemoteId()
                ?: NetworkHelper.getSimOperatorCode(context)
        } else {
            null
        }

        if (checkBearer) {
            val readState = PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)
            // PermissionChecker can also return a denied-by-app-op result, and this check treats
            // that the same as a denial.
            if (readState == PackageManager.PERMISSION_GRANTED) {
                val connectivityService = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                val capabilities = if (connectivityService != null) {
                    connectivityService.getNetworkCapabilities(connectivityService.activeNetwork)
                } else {
                    null
                }

                if (capabilities != null) {
                    // The checks run in order, so a network reporting both Wi-Fi and cellular
                    // transports is labelled WIFI. A network with none of these three transports
                    // becomes OTHER.
                    network.bearer = when {
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ETHERNET"
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "CELLULAR"
                        else -> "OTHER"
                    }
                }
            }
        }

        return@withContext network
    }
}
