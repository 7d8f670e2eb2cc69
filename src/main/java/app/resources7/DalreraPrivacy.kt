/*
 * Holds the one privacy instance built from settings, config, dependencies and a refresher. A
 * builder collects the four values; build validates them, creates the instance, registers an
 * activity lifecycle callback on the Application, and stores the instance for instance and
 * requireInstance. The key store and data cache are created lazily on first access. Reading
 * instance before a successful build throws IllegalStateException.
 */
package app.resources7

import android.app.Application
import androidx.annotation.AnyThread
import androidx.annotation.RestrictTo
import app.common.AppSettings
import com.dalrera.android.services.privacy.dataservice.impl.PrivacyDataServiceImpl
import com.dalrera.android.services.privacy.dataservice.impl.PrivacyDatabaseDataServiceImpl
import kotlin.jvm.JvmStatic
import lifecycle.PrivacyActivityCallbacks
import services.privacy.api.PrivacyDependencies
import services.privacy.api.PrivacyRefresher

/**
 * The constructor is private, so initialize, reached through the builder's build, is the only
 * place an instance is created.
 */
class DalreraPrivacy private constructor(
    private val settings: AppSettings,
    private val privacyConfig: PrivacyConfig,
    @get:RestrictTo(RestrictTo.Scope.LIBRARY) val privacyCallback: PrivacyDependencies,
    private val dataServiceListener: PrivacyRefresher
) {

    //region LAUNCH CONFIG

    class DalreraPrivacyBuilder {

        /**
         * Read by initialize, which requires all four of these to be non-null.
         */
        var settings: AppSettings? = null
            private set
        var config: PrivacyConfig? = null
            private set
        var callback: PrivacyDependencies? = null
            private set
        var listener: PrivacyRefresher? = null
            private set

        fun setSettings(dalreraApplicationSettings: AppSettings): DalreraPrivacyBuilder {
            this.settings = dalreraApplicationSettings
            return this
        }

        fun setConfig(privacyConfig: PrivacyConfig): DalreraPrivacyBuilder {
            this.config = privacyConfig
            return this
        }

        fun setCallback(privacyCallback: PrivacyDependencies): DalreraPrivacyBuilder {
            this.callback = privacyCallback
            return this
        }

        fun setListener(privacyDataServiceListener: PrivacyRefresher): DalreraPrivacyBuilder {
            this.listener = privacyDataServiceListener
            return this
        }

        /**
         * Returns nothing; the result is reached through instance. Calling build again replaces
         * the stored instance and registers one more lifecycle callback.
         */
        fun build() {
            initialize(this)
        }
    }

    //endregion

    //region DATA HANDLING

    private val lazyKeyStore: Lazy<PrivacyDatabaseDataServiceImpl> = lazy { createKeyStore(this) }
    /**
     * The cache gets the key store only through the lambda passed in createCache, so creating the
     * cache does not create the key store until that lambda is called.
     */
    private val lazyDataCache: Lazy<PrivacyDataServiceImpl> = lazy { createCache(this) }

    val dataCache get() = lazyDataCache.value
    private val dataStore get() = lazyKeyStore.value

    /**
     * Reading this creates the key store if it has not been created yet.
     */
    @get:RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @get:AnyThread
    val keyChars get() = dataStore.emptyPassword

    //endregion

    val isConsentCheckEnabled get() = privacyConfig.allowCancelConsentRequest
    val isOptInRequested get() = privacyConfig.requestOptInConsents
    val isOptOutRequested get() = privacyConfig.requestOptOutConsents

    companion object {
        @JvmStatic
        fun builder(): DalreraPrivacyBuilder {
            return DalreraPrivacyBuilder()
        }

        @Throws(IllegalStateException::class)
        private fun initialize(builder: DalreraPrivacyBuilder
        ) {
            // Each elvis check throws for the first missing value in this order; once all pass,
            // the non-null assertions below hold for the values just read.
            builder.settings ?: throw IllegalStateException("DalreraApplicationSettings should be set")
            builder.config ?: throw IllegalStateException("DalreraPrivacy.Builder - PrivacyConfig must not be null")
            builder.callback ?: throw IllegalStateException("DalreraPrivacy.Builder - PrivacyCallback must not be null")
            builder.listener ?: throw IllegalStateException("DalreraPrivacy.Builder - PrivacyDataServiceListener must not be null")

            val instanceToSet = DalreraPrivacy(
                builder.settings!!,
                builder.config!!,
                builder.callback!!,
                builder.listener!!
            )

            with(instanceToSet) {
                // The lifecycle callback is given a lambda, not dataCache itself, so registering
                // it does not force the cache to be built.
                val context = settings.context.applicationContext as Application
                context.registerActivityLifecycleCallbacks(
                    PrivacyActivityCallbacks { dataCache }
                )
                // Stored only after the cast and registration succeed, so if either throws,
                // instance keeps its previous value.
                currentInstance = this
            }
        }

        @JvmStatic
        val instance
            @Throws(IllegalStateException::class)
            get() = currentInstance ?: throw IllegalStateException("DalreraPrivacy not initialized")

        /**
         * Null until the first successful build.
         */
        private var currentInstance : DalreraPrivacy? = null

        /** [instance] in the form the privacy screens call it. */
        @JvmStatic
        fun requireInstance(): DalreraPrivacy = instance
    }

    // Object creation

    private fun createKeyStore(d: DalreraPrivacy) =
        PrivacyDatabaseDataServiceImpl(d.settings)

    /**
     * Passes the instance's own fields, plus a provider lambda for the key store, to the cache.
     */
    private fun createCache(d: DalreraPrivacy) =
        PrivacyDataServiceImpl(
            d.settings,
            d.privacyConfig,
            d.privacyCallback,
            d.dataServiceListener,
            { d.dataStore }
        )

}
