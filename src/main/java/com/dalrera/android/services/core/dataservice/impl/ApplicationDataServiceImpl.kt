/*
 * Builds Application records for the running package (id, version name, long version code) and,
 * depending on the caller's variant, copies push fields from the stored push configuration.
 * getApplication reads package info synchronously. Each suspend loader switches to dispatcherIO,
 * calls getApplication, then may read the configuration through the getPushDataService lambda,
 * which is invoked on every load. The nullable extension properties at the end let a missing
 * configuration read as no token, connector or push id and a disabled system flag.
 */
package com.dalrera.android.services.core.dataservice.impl

import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.WorkerThread
import androidx.core.content.pm.PackageInfoCompat
import app.database.entity.DbPushConfiguration
import app.compat.getPackageInfoCompat
import app.service.ApplicationProvider
import com.dalrera.android.services.core.internal.data.Application
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory

internal class ApplicationDataServiceImpl(
    private val context: Context,
    private val getPushDataService: () -> PushDataServiceImpl,
    private val dispatcherIO: CoroutineContext = Dispatchers.IO
) : ApplicationProvider {

    @WorkerThread
    override fun getApplication(): Application {
        val packageName = context.packageName
        // These defaults survive a failed lookup, giving an empty version name and a version code
        // of 0.
        var versionName = EMPTY_STRING
        var versionCode = DEFAULT_LONG
        try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfoCompat(packageName, 0)

            versionName = packageInfo.versionName ?: EMPTY_STRING
            // Returns a long that also carries versionCodeMajor on platforms that support it, so
            // the result can exceed the int versionCode range.
            versionCode = PackageInfoCompat.getLongVersionCode(packageInfo)
        } catch (e: PackageManager.NameNotFoundException) {
            // Ne devrait jamais arriver : dans ce cas, le package n'existe pas, alors que l'on est en train de travailler dedans
            versionName = EMPTY_STRING
        }
        // The id is the package name itself.
        return Application(id = packageName, versionName = versionName, versionCode = versionCode)
    }

    override suspend fun loadApplicationForPushInfoV2(): Application = withContext(dispatcherIO) {
        val application = getApplication()

        // The configuration may be null; the extension properties below absorb that, so no null
        // check is needed here.
        val dbPushConfiguration = getPushDataService().fetchDbPushConfiguration()
        val entryToken = dbPushConfiguration.entryToken

        // Without a stored token, the connector, token and settings keep whatever defaults
        // Application gives them.
        if (entryToken != null) {
            application.pushConnector = dbPushConfiguration.entryConnector
            application.pushToken = entryToken
            // The stored system flag maps to the fixed strings; a true flag gives PUSH_SETTING_ON,
            // while false or absent gives PUSH_SETTING_OFF.
            application.pushSettings = if (dbPushConfiguration.isEntrySystemEnabled) PUSH_SETTING_ON else PUSH_SETTING_OFF
        }

        return@withContext application
    }

    @WorkerThread
    override suspend fun loadApplicationUpdateAppV1(updateSettings: Boolean, updateConnector: Boolean): Application = withContext(dispatcherIO) {
        val application = getApplication()

        val dbPushConfiguration = getPushDataService().fetchDbPushConfiguration()
        val entryToken = dbPushConfiguration.entryToken

        if (entryToken != null) {
            // For example, updateSettings=false and updateConnector=true set the connector and
            // token but leave pushSettings untouched; updateSettings=true sets all three.
            if (updateSettings || updateConnector) {
                application.pushConnector = dbPushConfiguration.entryConnector
                application.pushToken = entryToken
            }

            if (updateSettings) application.pushSettings =
                if (dbPushConfiguration.isEntrySystemEnabled) PUSH_SETTING_ON else PUSH_SETTING_OFF
        }

        return@withContext application
    }

    @WorkerThread
    override suspend fun loadApplicationForCustomerInfoV2(): Application = withContext(dispatcherIO) {
        return@withContext getApplication()
    }

    override suspend fun loadApplicationInitAppV1(withPush: Boolean): Application = withContext(dispatcherIO) {
        val application = getApplication()
        val pushDataService = getPushDataService()

        // With withPush false the configuration is never read, although the service has already
        // been obtained above.
        if (withPush) {
            val dbPushConfiguration = pushDataService.fetchDbPushConfiguration()

            // Settings depend on a token being stored, while the push id below is checked on its
            // own, so a push id can be set without any settings.
            if (dbPushConfiguration.entryToken != null) {
                application.pushSettings =
                    if (dbPushConfiguration.isEntrySystemEnabled) PUSH_SETTING_ON else PUSH_SETTING_OFF
            }

            if (dbPushConfiguration.entryPushId != null) {
                application.pushId = dbPushConfiguration.entryPushId
            }
        }

        return@withContext application
    }

    companion object {

        private const val EMPTY_STRING = ""

        private const val DEFAULT_LONG = 0L

        /**
         * String values written to Application.pushSettings by every loader that sets it.
         */
        private const val PUSH_SETTING_ON = "7"
        private const val PUSH_SETTING_OFF = "0"

        private val LOGGER = LoggerFactory.getLogger(ApplicationDataServiceImpl::class.java)
    }
}

/** The stored push configuration's fields, or null when none is stored. */
private val DbPushConfiguration?.entryToken: String? get() = this?.token
private val DbPushConfiguration?.entryConnector: String? get() = this?.connector
private val DbPushConfiguration?.isEntrySystemEnabled: Boolean get() = this?.systemEnabled == true
private val DbPushConfiguration?.entryPushId: String? get() = this?.pushId
