package app.service

import com.dalrera.android.services.core.internal.data.Network

/** Describes the network the device uses, for the core web services. */
interface NetworkProvider {

    suspend fun loadNetwork(checkBearer: Boolean): Network
}
