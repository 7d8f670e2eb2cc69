package com.dalrera.android.services.core.channel

import app.common.AppSettings

/**
 * Process-wide channel service, created through [Builder].
 */
class ChannelServices private constructor(
    val settings: AppSettings,
    val configuration: ChannelConfiguration,
    val dataProvider: ChannelDataProvider
) {

    class Builder {
        private var settings: AppSettings? = null
        private var configuration: ChannelConfiguration? = null
        private var dataProvider: ChannelDataProvider? = null

        fun applicationSettings(settings: AppSettings): Builder {
            this.settings = settings
            return this
        }

        fun configuration(configuration: ChannelConfiguration): Builder {
            this.configuration = configuration
            return this
        }

        fun dataProvider(dataProvider: ChannelDataProvider): Builder {
            this.dataProvider = dataProvider
            return this
        }

        fun build() {
            instance = ChannelServices(
                checkNotNull(settings) { "ChannelServices.Builder - applicationSettings must be set" },
                checkNotNull(configuration) { "ChannelServices.Builder - configuration must be set" },
                checkNotNull(dataProvider) { "ChannelServices.Builder - dataProvider must be set" }
            )
        }
    }

    companion object {
        private var instance: ChannelServices? = null

        @JvmStatic
        fun newBuilder(): Builder = Builder()

        @JvmStatic
        fun requireInstance(): ChannelServices = instance ?: throw IllegalStateException("ChannelServices not initialized")
    }
}
