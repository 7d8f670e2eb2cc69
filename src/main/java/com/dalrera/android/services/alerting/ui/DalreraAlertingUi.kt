package com.dalrera.android.services.alerting.ui

import androidx.annotation.Keep
import com.dalrera.android.services.alerting.DalreraAlerting
import com.dalrera.android.services.alerting.ui.interceptor.UrlInterceptor
import com.dalrera.android.services.common.ui.api.HttpAuthorizedHostProvider
import org.slf4j.LoggerFactory

/**
 * Entry point of Alerting Ui module
 */
@Keep
class DalreraAlertingUi(
    val hostProvider: HttpAuthorizedHostProvider?,
    val urlInterceptor: UrlInterceptor?
) {

    companion object {

        private var dalreraAlertingUiInstance: DalreraAlertingUi? = null

        private val LOGGER = LoggerFactory.getLogger(DalreraAlertingUi::class.java)

        fun getInstance(): DalreraAlertingUi? {
            return dalreraAlertingUiInstance
        }

        /**
         * Throws IllegalStateException while no instance has been set, so a non-null value is
         * always returned past this check.
         */
        fun requireInstance(): DalreraAlertingUi? {
            if (getInstance() == null) {
                throw IllegalStateException("Dalrera Services Ui not initialized")
            }
            return getInstance()
        }

        fun builder(): Builder {
            return Builder()
        }

        fun setInstance(ui: DalreraAlertingUi?) {
            dalreraAlertingUiInstance = ui
        }
    }

    @Keep
    class Builder {

        private var hostProvider: HttpAuthorizedHostProvider? = null
        private var urlInterceptor: UrlInterceptor? = null

        @Keep
        fun hostProvider(provider: HttpAuthorizedHostProvider?): Builder {
            hostProvider = provider
            return this
        }

        /**
         * URLs with this scheme and host are intercepted, not loaded in the alert's web view.
         */
        @Keep
        fun urlInterceptor(scheme: String, host: String): Builder {
            urlInterceptor = UrlInterceptor { _, _, _, uri -> uri.scheme == scheme && uri.host == host }
            return this
        }

        /**
         * Fails with IllegalStateException when DalreraAlerting has no instance, so this module can
         * only be built after it; each build replaces any earlier instance.
         */
        @Keep
        fun build() {

            try {
                DalreraAlerting.getInstance()
            } catch (e: IllegalStateException) {
                throw IllegalStateException("")
            }

            setInstance(DalreraAlertingUi(hostProvider, urlInterceptor))
        }
    }
}
