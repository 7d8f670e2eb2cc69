/*
 * Abstract base for a DRM setup that keeps the on/off state, while subclasses supply license and
 * certificate endpoints, storage, a repository, license fetching and an HTTP client builder. The
 * enabled flag works as a lock: while it is false, start() and setPrepared(true) throw
 * DrmSessionLockedException, and isActive and isPrepared read false whatever is stored. Turning
 * enabled off does not clear the stored flags. So after start(), setEnabled(false) and
 * setEnabled(true), isActive is true again without another start().
 */
package com.welvelia.android.exoplayer.v2.drm

import androidx.annotation.WorkerThread
import com.dalrera.android.services.common.api.repository.DataRepository
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.tv.v2.model.MediaStream
import license.KeyLicenseException
import license.LicenseDataService
import okhttp3.OkHttpClient
import org.slf4j.LoggerFactory

abstract class DrmSessionController {

    companion object {
        private val LOG = LoggerFactory.getLogger(DrmSessionController::class.java)
    }

    /**
     * Declared inner, so each exception instance holds a reference to the controller that threw
     * it.
     */
    inner class DrmSessionLockedException : Exception()

    private var prepared = false
    private var active = false
    private var forced = false
    private var enabled = true
    private var retryable = true

    abstract val certificateUrl: String?

    abstract val licenseUrl: String?

    abstract val licenseHost: String

    abstract fun getStorage(): ReportSink

    abstract fun getRepository(): DataRepository

    abstract val baseUrl: String

    abstract val drmAdapter: LicenseDataService?

    @WorkerThread
    @Throws(KeyLicenseException::class)
    abstract fun fetchLicense(token: MediaStream): String

    abstract fun createHttpClientBuilder(): OkHttpClient.Builder

    open val isSupported: Boolean
        get() = true

    open val isAvailable: Boolean
        get() = true

    val isRetryable: Boolean
        get() = retryable

    val isForced: Boolean
        get() = forced

    val isActive: Boolean
        get() = enabled && active

    val isPrepared: Boolean
        get() = enabled && prepared

    val isEnabled: Boolean
        get() = enabled

    /**
     * Releasing only marks the controller inactive. It resets no other flag and never throws,
     * because setting active to false passes the enabled check.
     */
    fun release() {
        stop()
    }

    fun setRetryable(retryable: Boolean) {
        this.retryable = retryable
    }

    fun setForced(isForced: Boolean) {
        forced = isForced
    }

    /**
     * Stopping is always allowed; only turning active on is refused while disabled.
     */
    private fun setActiveInternal(isActive: Boolean) {
        if (isActive && !enabled) {
            throw DrmSessionLockedException()
        } else {
            active = isActive
        }
    }

    @Throws(DrmSessionLockedException::class)
    fun setPrepared(isPrepared: Boolean) {
        if (isPrepared && !enabled) {
            throw DrmSessionLockedException()
        } else {
            prepared = isPrepared
        }
    }

    fun setEnabled(isEnabled: Boolean) {
        enabled = isEnabled
    }

    @Throws(DrmSessionLockedException::class)
    fun start() {
        if (!enabled) {
            throw DrmSessionLockedException()
        } else {
            setActiveInternal(true)
        }
    }

    fun stop() {
        setActiveInternal(false)
    }

}
