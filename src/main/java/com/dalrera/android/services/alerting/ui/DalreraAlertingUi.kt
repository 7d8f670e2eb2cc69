package com.dalrera.android.services.alerting.ui

import androidx.annotation.Keep
import com.dalrera.android.services.alerting.DalreraAlerting
import com.dalrera.android.services.common.ui.api.HttpAuthorizedHostProvider
import org.slf4j.LoggerFactory

/**
 * Entry point of Alerting Ui module
 */
@Keep
class DalreraAlertingUi {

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

        @Keep
        fun hostProvider(provider: HttpAuthorizedHostProvider?): Builder {
            return this
        }

        @Keep
        fun urlInterceptor(scheme: String, host: String): Builder {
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

            setInstance(DalreraAlertingUi())
        }
    }
}
