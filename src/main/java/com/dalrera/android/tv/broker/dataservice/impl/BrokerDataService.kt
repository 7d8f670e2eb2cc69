/*
 * Defines what a broker data service provides: suspend lookups for application, session, device,
 * segment and config data, an error handler taking an AudienceReport, a shutdown hook and an
 * OkHttpClient factory.
 */
package com.dalrera.android.tv.broker.dataservice.impl

import android.app.Application
import android.os.Bundle
import androidx.annotation.AnyThread
import app.player.model.AudienceReport
import okhttp3.OkHttpClient

interface BrokerDataService {

    suspend fun getApplication(): Application
    /**
     * Members with bodies return null by default, so an implementer overrides only what it can
     * supply; members without bodies must be implemented.
     */
    fun getAppVersion(): String? = null
    fun getPlatformName(): String? = null
    suspend fun getSessionId(): String?
    suspend fun handleError(
        session: AudienceReport,
        throwable: Exception,
        forcedError: Int? = null
    )
    suspend fun getExtras(): Bundle? = null
    fun getCachedTimestamp(): Long? = null
    fun getBrokerId(): String? = null
    suspend fun getSegments(): List<String>?
    suspend fun getDeviceId(): String?
    suspend fun getSession(): NetworkType2? = null
    suspend fun getConfig(): AccessType? = null
    /**
     * Defaults to false rather than null, so a service that does not override it reports not
     * ready.
     */
    suspend fun isReady(): Boolean? = false
    fun shutdown()

    @AnyThread
    fun createHttpClient(enableSui: Boolean): OkHttpClient
}
