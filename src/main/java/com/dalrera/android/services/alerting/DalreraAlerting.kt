package com.dalrera.android.services.alerting

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.annotation.UiThread
import androidx.core.app.NotificationManagerCompat
import com.dalrera.android.services.alerting.adapter.DalreraServicesAdapter
import com.dalrera.android.services.alerting.api.AlertHandler
import com.dalrera.android.services.alerting.internal.repository.AlertingRepository
import com.dalrera.android.services.common.api.repository.ConfigSetter
import com.dalrera.android.services.common.helper.IntentFlags
import app.alerting2.getAlertData
import app.lifecycle.ActivityTracker
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import app.common.AppSettings

/**
 * DalreraAlerting is the main entry point to the Dalrera Alerting module.
 * Use [DalreraAlerting] to access module features such as [Builder] for initial setup and then [getInstance] for further instance usage.
 */
class DalreraAlerting private constructor(
    @get:RestrictTo(RestrictTo.Scope.LIBRARY) val applicationSettings: AppSettings,
    @get:RestrictTo(RestrictTo.Scope.LIBRARY_GROUP) val adapter: DalreraServicesAdapter,
    @get:RestrictTo(RestrictTo.Scope.LIBRARY_GROUP) val alertingCallback: AlertingDependencies?
) {

    companion object {

        // Log identifier
        private val logger: Logger = LoggerFactory.getLogger(DalreraAlerting::class.java)

        /**
         * The default adapter takes data source and repository only from the dependencies, with no
         * fallback, so both are null when no dependencies are set.
         */
        private val DEFAULT_FACTORY = object : AdapterFactory {
            private fun dataSource(alertingDependencies: AlertingDependencies?) = alertingDependencies?.dataSource

            private fun commonRepository(alertingDependencies: AlertingDependencies?) = alertingDependencies?.repository

            override fun create(
                context: Context,
                handler: AlertHandler?,
                keyValueUpdateRepository: ConfigSetter?,
                alertingDependencies: AlertingDependencies?
            ): DalreraServicesAdapter {
                return DalreraServicesAdapter(
                    context,
                    handler,
                    keyValueUpdateRepository,
                    { dataSource(alertingDependencies) },
                    { commonRepository(alertingDependencies) }
                )
            }
        }

        /**
         * Adapter factory used byt DalreraAlerting to create Adapter
         */
        private var factory: AdapterFactory = DEFAULT_FACTORY

        /**
         * Current instance of DalreraAlerting.
         * Use Builder to initialize the instance.
         */
        private var instance: DalreraAlerting? = null

        /**
         * Get current instance of DalreraAlerting. Throws if instance hasn't been initialized.
         *
         * <p>
         * DalreraAlerting should be initialized using the [Builder].
         */
        @JvmStatic
        @Throws(IllegalStateException::class)
        fun getInstance(): DalreraAlerting = instance ?: throw IllegalStateException("Dalrera Alerting not initialized")

        /**
         * Create a Builder for DalreraAlerting initialization
         */
        @UiThread
        fun createBuilder(): Builder {
            return Builder()
        }

        /**
         * Initialize an instance of DalreraAlerting.
         */
        private fun initializeInternal(builder: Builder) {
            // build() already rejects null settings. If they are null anyway, nothing is created
            // and any previous instance stays.
            val app = builder.getApplicationSettings()
            if (app != null) {
                // Replaces any previous instance. Each new instance registers its own lifecycle
                // callbacks in init.
                instance = DalreraAlerting(
                    app,
                    Companion.factory.create(
                        context = app.context,
                        handler = builder.getAlertHandler(),
                        keyValueUpdateRepository = builder.getKeyValueUpdateRepository(),
                        alertingDependencies = builder.getAlertingCallback()
                    ),
                    builder.getAlertingCallback()
                )

                // A null config counts as not handled, so the default channel is created unless
                // the app explicitly opts out.
                if (builder.getAlertingConfig()?.notificationPermissionHandled != true) {
                    // The handler decides the channel. A missing handler or a null result creates
                    // no channel.
                    val notificationChannelDefault = builder.getAlertHandler()?.createNotificationChannel("channel_def")
                    if (notificationChannelDefault != null) {
                        NotificationManagerCompat.from(app.context).createNotificationChannel(notificationChannelDefault)
                    }
                }
            }
        }

        /**
         * Called lazily on the first access to repository, not at construction.
         */
        private fun createRepository(dalreraAlerting: DalreraAlerting): AlertingRepository {
            return AlertingRepository(dalreraAlerting.applicationSettings)
        }
    }

    /**
     * Builder for DalreraAlerting
     */
    class Builder {

        /**
         * DalreraApplicationSettings to use by [DalreraAlerting]
         */
        private var applicationSettings: AppSettings? = null

        /**
         * Alerting data source
         */
        private var alertingCallback: AlertingDependencies? = null

        /**
         * Alerting custom configuration
         */
        private var alertingConfig: AlertingConfig? = null

        /**
         * Alerting notification handler.
         */
        private var alertHandler: AlertHandler? = null

        /**
         * Key value update repository
         */
        private var keyValueUpdateRepository: ConfigSetter? = null

        /**
         * Null keeps whatever factory the companion already holds, including one set by an earlier
         * build.
         */
        private var factory: AdapterFactory? = null

        fun setFactory(factory: AdapterFactory): Builder {
            this.factory = factory
            return this
        }

        /**
         * Set the alert notification handler.
         */
        fun setAlertHandler(alertHandler: AlertHandler): Builder {
            this.alertHandler = alertHandler
            return this
        }

        /**
         * Set the alerting data source
         */
        fun setAlertingCallback(alertingCallback: AlertingDependencies): Builder {
            this.alertingCallback = alertingCallback
            return this
        }

        /**
         * Set the alerting custom configuration
         */
        fun setAlertingConfig(alertingConfig: AlertingConfig): Builder {
            this.alertingConfig = alertingConfig
            return this
        }

        /**
         * Set the application settings for DalreraAlerting
         */
        fun setApplicationSettings(dalreraApplicationSettings: AppSettings): Builder {
            applicationSettings = dalreraApplicationSettings
            return this
        }

        /**
         * Validate and build instance of [DalreraAlerting].
         */
        fun build() {
            // The factory is stored globally before validation, so it stays in effect even if this
            // build throws.
            factory?.also { Companion.factory = it }

            // On doit avoir les settings de l'application renseigné
            if (applicationSettings == null) {
                // Application settings are the only mandatory value. All other builder fields may
                // stay null.
                throw IllegalStateException("DalreraApplicationSettings should be set")
            }

            initializeInternal(this)
        }

        fun getAlertHandler() = alertHandler

        fun getApplicationSettings() = applicationSettings

        fun getAlertingCallback() = alertingCallback

        fun getAlertingConfig() = alertingConfig

        fun getKeyValueUpdateRepository(): ConfigSetter? {
            return keyValueUpdateRepository
        }

        /**
         * Set key value update repository
         */
        fun setKeyValueUpdateRepository(keyValueUpdateRepository: ConfigSetter): Builder {
            this.keyValueUpdateRepository = keyValueUpdateRepository
            return this
        }
    }

    /**
     * Repository root of Alerting sdk
     */
    val repository: AlertingRepository by lazy { createRepository(this) }

    /**
     * Tracks activity counts for the whole application. createdCount and resumedCount drive app
     * start logging and hasActivities().
     */
    private val activityCallbacks = object : ActivityTracker() {
        // Log identifier
        private val logger: Logger = LoggerFactory.getLogger(DalreraAlerting::class.java)

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            super.onActivityCreated(activity, savedInstanceState)
            // Alert data travels in the launching intent. Activities without it only go through
            // the start check below.
            activity.intent?.let { intent ->
                // Check pushId and log callback
                intent.getAlertData()?.also { alertData ->
                    if (!IntentFlags.isFlagSet(intent)) {
                        // The callback is logged only for intents without the IntentFlags marker.
                        // Push id registration below happens either way.
                        repository.logAlertCallback(
                            intent.getStringExtra("com.dalrera.services.alerting.ALERT_CALLBACK.source"),
                            intent.getStringExtra("com.dalrera.services.alerting.ALERT_CALLBACK.action"),
                            alertData
                        )
                    }

                    // Ids starting with "local_" and null ids are never registered with the
                    // adapter.
                    alertData.id?.takeIf { !it.startsWith("local_") }?.also { pushId ->
                        adapter.registerPushId(pushId)
                    }
                }
            }

            // Log and Refresh alerts if application just started
            if (getCreatedCount() == 1) {
                // Runs only when createdCount is exactly 1, read after the tracker's own handling
                // of this activity.
                repository.logApplicationStart()
                repository.refreshAlerts()
            }
        }

        override fun onActivityResumed(activity: Activity) {
            // Flagged intents are not tracked as resumed
            if (activity.intent?.let { IntentFlags.isFlagSet(it) } != true) {
                // Skipping super keeps flagged activities out of the resumed count, so
                // hasActivities() ignores them.
                super.onActivityResumed(activity)
            }
        }
    }

    /**
     * applicationContext must be an Application, otherwise the cast throws during construction.
     */
    init {
        // Register the callbacks on the Application
        (applicationSettings.context.applicationContext as Application).registerActivityLifecycleCallbacks(activityCallbacks)
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun hasActivities(): Boolean {
        // True while at least one activity without the flag is counted as resumed.
        return activityCallbacks.getResumedCount() > 0
    }

    /**
     * Lets callers replace the adapter built during initialization. The default builds a plain
     * DalreraServicesAdapter.
     */
    interface AdapterFactory {
        fun create(
            context: Context,
            handler: AlertHandler?,
            keyValueUpdateRepository: ConfigSetter?,
            alertingDependencies: AlertingDependencies?,
        ): DalreraServicesAdapter
    }
}
