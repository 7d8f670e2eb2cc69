/*
 * Gathers app settings, a token callback, core config and core callback through a chained builder,
 * then passes them, with an optional test data provider, to CoreDataServiceInjector.initialize.
 * Callers get a builder from createBuilder, call each required setter, then call build. Build
 * returns nothing; its effect is the injector's initialization. The builder's properties can be
 * read from outside but only changed through the setters.
 */
package app.resources6

import androidx.annotation.RestrictTo
import androidx.annotation.UiThread
import androidx.annotation.VisibleForTesting
import app.common.AppSettings
import com.dalrera.android.services.core.dataservice.impl.SunDatabaseProvider
import com.dalrera.android.services.core.util.CoreDataServiceInjector

class DalreraServices {

    class DalreraServicesBuilder {

        /**
         * Required, like the three properties below; build throws IllegalStateException if any is
         * still null.
         */
        var config : DalreraServicesCoreConfig? = null
            private set
        var dalreraApplicationSettings : AppSettings? = null
            private set
        var callback : DalreraServicesCoreCallback? = null
            private set

        var securityTokenCallback: SecurityTokenCallback? = null
            private set

        // for test only
        private var dataService: SunDatabaseProvider? = null

        fun setDalreraApplicationSettings(dalreraApplicationSettings: AppSettings): DalreraServicesBuilder {
            this.dalreraApplicationSettings = dalreraApplicationSettings
            return this
        }
        /**
         * Set the [SecurityTokenCallback] used to obtain the user token.
         * @return this builder
         */
        fun setSecurityTokenCallback(securityTokenCallback: SecurityTokenCallback): DalreraServicesBuilder {
            this.securityTokenCallback = securityTokenCallback
            return this
        }

        fun setConfig(dalreraServicesCoreConfig: DalreraServicesCoreConfig): DalreraServicesBuilder {
            this.config = dalreraServicesCoreConfig
            return this
        }

        fun setCallback(dalreraServicesCoreCallback: DalreraServicesCoreCallback): DalreraServicesBuilder {
            this.callback = dalreraServicesCoreCallback
            return this
        }

        /**
         * Optional: it is never checked by build, so a null value is forwarded to the injector as
         * it is.
         */
        @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
        @VisibleForTesting
        fun setDataService(dataService: SunDatabaseProvider?): DalreraServicesBuilder {
            this.dataService = dataService
            return this
        }

        /**
         * The checks run in this order, so when several values are missing only the first one,
         * starting with the settings, is reported.
         */
        fun build() {
            if (dalreraApplicationSettings == null) throw IllegalStateException("DalreraApplicationSettings should be set")
            if (securityTokenCallback == null) throw IllegalStateException("SecurityTokenCallback token should be set")
            if (config == null) throw IllegalStateException("DalreraServicesCoreConfig token should be set")
            if (callback == null) throw IllegalStateException("DalreraServicesCoreCallback token should be set")

            initServices(this, dataService)
        }
    }

    enum class IdentityMode {
        ANONYMOUS,
        IDENTIFIED;
    }

    companion object {

        /**
         * The non-null assertions depend on build having checked all four values first; since this
         * is private, build is its only caller here.
         */
        @UiThread
        private fun initServices(
            builder: DalreraServicesBuilder,
            dataService: SunDatabaseProvider?) {

            val appSettings = builder.dalreraApplicationSettings!!
            val securityTokenCallback = builder.securityTokenCallback!!
            val config = builder.config!!
            val callback = builder.callback!!

            CoreDataServiceInjector.initialize(
                appSettings,
                securityTokenCallback,
                config,
                callback,
                dataService)
        }

        /**
         * Each call returns a new, empty builder; no values are shared between builders.
         */
        fun createBuilder(): DalreraServicesBuilder = DalreraServicesBuilder()
    }
}
