package com.dalrera.android.services.platform.interfaces

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import push.TokenType

/**
 * Push messaging of the platform's mobile services: turns a received message into [RemoteMessage]
 * and fetches the registration token.
 */
interface XmsPushDataService {

    /** A received push message, kept in alert bundles. */
    @Parcelize
    data class RemoteMessage(
        val data: Map<String, String>?,
        val from: String? = null,
        val messageId: String? = null,
        val collapseKey: String? = null
    ) : Parcelable

    fun interface TokenCallback {
        fun onToken(tokenType: TokenType, result: String)
    }

    /** Returns null for a message of another platform. */
    fun parse(message: Any): RemoteMessage?

    fun fetchToken(callback: TokenCallback)
}
