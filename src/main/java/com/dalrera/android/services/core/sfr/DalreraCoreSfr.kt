/*
 * Sets up one process-wide object that owns a local database and a set of lazily created data
 * services, and ties them to the app moving between foreground and background. Callers use
 * createBuilder, set settings and config, optionally set a callback, then call build; only after
 * that does getInstance return the object instead of throwing. Building runs the constructor,
 * which initializes the database and registers an activity tracker on the Application. When the
 * first activity starts in the main process, the splash index advances and the CDN repository
 * refreshes. When the last activity stops, a unique background fetch job is queued if any fetch
 * flag in the config is on.
 */
package com.dalrera.android.services.core.sfr

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import androidx.annotation.AnyThread
import androidx.annotation.RestrictTo
import androidx.annotation.UiThread
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import app.common.AppSettings
import app.lifecycle.ActivityTracker
import com.dalrera.android.services.common.helper.ProcessHelper
import com.dalrera.android.services.core.sfr.database.CdnDatabaseDataServiceImpl
import com.dalrera.android.services.core.sfr.dataservice.CoreSfrDataService
import com.dalrera.android.services.core.sfr.dataservice.DataService
import com.dalrera.android.services.core.sfr.dataservice.TutorialDataService
import com.dalrera.android.services.core.sfr.dataservice.SplashDataService
import com.dalrera.android.services.core.sfr.dataservice.impl.ApplicationDataServiceImpl
import com.dalrera.android.services.core.sfr.dataservice.impl.CdnRepository
import com.dalrera.android.services.core.sfr.dataservice.impl.IssueReportDataServiceImpl
import com.dalrera.android.services.core.sfr.dataservice.impl.SplashDataServiceImpl
import com.dalrera.android.services.core.sfr.dataservice.impl.TutorialDataServiceImpl
import com.dalrera.android.services.core.sfr.worker.CoreSfrWorker
import kotlin.jvm.JvmStatic
import org.slf4j.LoggerFactory

/**
 * Instances exist only through Builder.build, which stores the new object in the companion's
 * instance field. Properties initialize in declaration order, so the database is built before the
 * init block calls initDatabase on it.
 */
@Suppress("KDocUnresolvedReference")
class DalreraCoreSfr private constructor(
    private val settings: AppSettings,
    private val config: CoreSfrConfig,
    callback: SfrServiceConfig
) {

    /**
     * Collects settings, config and callback, then hands itself to initialize. Each setter returns
     * the same Builder so calls can be chained.
     */
    class Builder {

        /**
         * Readable from outside but only writable through the setters below, which initialize
         * reads.
         */
        var settings: AppSettings? = null
            private set

        var callback: SfrServiceConfig? = null
            private set

        var config: CoreSfrConfig? = null
            private set

        /**
         * Mandatory application settings that provide all required compatibility for the library
         */
        fun setSettings(dalreraApplicationSettings: AppSettings): Builder {
            settings = dalreraApplicationSettings
            return this
        }

        /**
         * Optional callback to provide external behavior on the library
         */
        fun setCallback(coreSfrCallback: SfrServiceConfig): Builder {
            callback = coreSfrCallback
            return this
        }

        /**
         * Mandatory configuration of the data fetching
         */
        fun setConfig(coreSfrConfig: CoreSfrConfig): Builder {
            config = coreSfrConfig
            return this
        }

        /**
         * Init Core service with given settings, config and callback
         */
        fun build() {
            // Settings are checked before config, so when both are missing the message names the
            // settings.
            if (settings == null) {
                throw IllegalStateException("DalreraCoreSfr.build - DalreraApplicationSettings must not be null")
            }
            if(config == null) {
                throw IllegalStateException("DalreraCoreSfr.build - CoreSfrConfig must not be null")
            }
            initialize(this)
        }
    }

    /**
     * Inner, so it reads the enclosing instance's config, settings and services.
     */
    private inner class ActivityLifecycleCallbacks : ActivityTracker() {

        private val logger = LoggerFactory.getLogger(ActivityLifecycleCallbacks::class.java)

        override fun onActivityStarted(activity: Activity) {
            // The superclass handler runs first, so getStartedCount is read after ActivityTracker
            // has seen this start.
            super.onActivityStarted(activity)

            // A count of 1 is the step from no started activity to one; opening a second activity
            // gives 2 and skips this block.
            if (getStartedCount() == 1) {
                val context = activity.applicationContext

                // Secondary processes skip the splash and CDN work.
                if (ProcessHelper.isMainProcess(context)) {
                    (splashDataService as SplashDataServiceImpl).incrementSplashIndex()
                    cdnDataService.refresh()
                }
            }
        }

        override fun onActivityStopped(activity: Activity) {
            super.onActivityStopped(activity)

            // A count of 0 means the last started activity has just stopped.
            if (getStartedCount() == 0) {
                val context = activity.applicationContext

                if (ProcessHelper.isMainProcess(context)) {
                    // With all three flags false, no work is queued.
                    if(config.enableSplashFetching || config.enableCrossRefFetching || config.enableMoreInfoFetching) {
                        val workManager = WorkManager.getInstance(settings.context)
                        // Under KEEP, a "fetch_worker" job that is already pending or running
                        // stays, and this new request is dropped.
                        workManager.enqueueUniqueWork(
                            "fetch_worker",
                            ExistingWorkPolicy.KEEP,
                            CoreSfrWorker.createRequest(config.enableSplashFetching, config.enableCrossRefFetching, config.enableMoreInfoFetching))
                        }
                }
            }
        }
    }

    // DATABASE

    private val database: CdnDatabaseDataServiceImpl = CdnDatabaseDataServiceImpl(settings)

    /**
     * Returns the database password
     */
    @get:AnyThread
    @get:RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    val databasePassword: CharArray
        get() = database.databasePassword

    // DATA SERVICES

    /**
     * Returns application data service implementation
     *
     * @see [DataService]
     */
    val applicationDataService: DataService by lazy { ApplicationDataServiceImpl(settings, database, cdnDataService) }

    /**
     * Returns splash data service implementation
     *
     * @see [SplashDataService]
     */
    val splashDataService: SplashDataService by lazy { SplashDataServiceImpl(settings, database) }

    /**
     * Returns fetch data service implementation
     *
     * @see [TutorialDataService]
     */
    val fetchDataService: TutorialDataService by lazy { TutorialDataServiceImpl(settings, database, cdnDataService) }

    /**
     * Returns cdn ws data service implementation
     *
     * @see [CdnRepository]
     */
    val cdnDataService: CdnRepository by lazy { CdnRepository(settings, database, this.callback) }


    /**
     * Returns core sfr data service implementation
     *
     * @see [CoreSfrDataService]
     */
    val coreSfrDataService: CoreSfrDataService by lazy { IssueReportDataServiceImpl(settings, this.callback) }

    /**
     * Core sfr callback
     *
     * @see [SfrServiceConfig]
     **/
    @get:RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    val callback: SfrServiceConfig = callback

    /**
     * Runs after every property above is set. Settings.context must be an Application instance, or
     * the cast throws ClassCastException.
     */
    init {
        // Database init
        this.database.initDatabase()
        // Lifecycle observer init
        (settings.context as Application).registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks())
    }

    // COMPANION

    companion object {

        private val logger = LoggerFactory.getLogger(DalreraCoreSfr::class.java)

        /**
         * Dalrera core singleton instance
         */
        @SuppressLint("StaticFieldLeak")
        private var instance: DalreraCoreSfr? = null

        /**
         * Retrieve Core or throw exception
         *
         * @throws IllegalStateException in case Core has not been initialized by app
         */
        @JvmStatic
        @Throws(IllegalStateException::class)
        fun getInstance(): DalreraCoreSfr {
            // Throws until build has run at least once.
            return instance ?: instance ?: throw IllegalStateException("Dalrera Core Sfr not initialized")
        }

        /**
         * Start Core builder
         */
        @UiThread
        fun createBuilder(): Builder {
            return Builder()
        }

        /**
         * Build rejects null settings and config before calling this, so both non-null assertions
         * hold. A missing callback falls back to DefaultCoreSfrCallback.
         */
        private fun initialize(builder: Builder) {
            val context = builder.settings!!

            val config = builder.config!!

            instance = DalreraCoreSfr(
                context,
                config,
                builder.callback ?: DefaultCoreSfrCallback()
            )
        }
    }

    /**
     * Declares no members, so it takes the default behavior SfrServiceConfig defines. It is used
     * only when the builder got no callback.
     */
    private class DefaultCoreSfrCallback : SfrServiceConfig
}
