/*
 * Holds application settings that can only be built through the nested Builder, because the
 * constructor is private. Callers chain setters on the Builder, each of which returns the same
 * Builder, and finish with build. The build step checks the required values and fills in defaults
 * for the rest.
 */
package app.common

import android.content.Context
import android.content.res.Resources
import androidx.annotation.RestrictTo
import app.endpoints.ServiceEndpoints
import delegates.ProxyResult
import xms.platform.XmsServices

/** Application settings, created through [Builder]. */
class AppSettings private constructor(
    val context: Context,
    val resources: Resources,
    @RestrictTo(RestrictTo.Scope.LIBRARY) val limit: Int,
    val setupDataService: ServiceEndpoints,
    @RestrictTo(RestrictTo.Scope.LIBRARY) val isVerbose: Boolean,
    @RestrictTo(RestrictTo.Scope.LIBRARY) val isOffline: Boolean,
    @JvmField val xmsInjector: XmsServices
) {

    class Builder {

        companion object {
            private const val DEFAULT_SIZE = 2000
        }

        private var context: Context? = null
        private var resources: Resources? = null
        private var verbose: Boolean = false
        private var offline: Boolean = false
        private var xmsInjector: XmsServices? = null
        private var limit = DEFAULT_SIZE
        /**
         * Defaults to a new ProxyResult unless setSetupDataService replaces it.
         */
        private var setupDataService: ServiceEndpoints = ProxyResult()

        fun build(): AppSettings {
            // Throws IllegalStateException with this message when setContext was never called.
            val nonNullContext = checkNotNull(context) { "Context should be set" }
            // Without setResources, falls back to the resources of the stored application context.
            val nonNullResources = resources ?: nonNullContext.resources

            // xmsInjector has no default, so build throws NullPointerException unless
            // setXmsInjector was called first.
            return AppSettings(nonNullContext, nonNullResources, limit, setupDataService, verbose, offline, xmsInjector!!)
        }

        fun setContext(context: Context): Builder {
            // Keeps the application context rather than the context passed in.
            this.context = context.applicationContext
            return this
        }

        fun setVerbose(verbose: Boolean): Builder {
            this.verbose = verbose
            return this
        }

        fun setLimit(limit: Int): Builder {
            this.limit = limit
            return this
        }

        fun setResources(resources: Resources): Builder {
            this.resources = resources
            return this
        }

        fun setSetupDataService(servicesSetupDataService: ServiceEndpoints): Builder {
            setupDataService = servicesSetupDataService
            return this
        }

        fun setOffline(offline: Boolean): Builder {
            this.offline = offline
            return this
        }

        fun setXmsInjector(xmsInjector: XmsServices): Builder {
            this.xmsInjector = xmsInjector
            return this
        }
    }

    companion object {
        /**
         * Same value as the Builder's DEFAULT_SIZE, which is what the Builder uses as its starting
         * limit.
         */
        const val DEFAULT_LIMIT = 2000

        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
