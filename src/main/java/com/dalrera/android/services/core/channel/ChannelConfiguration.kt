package com.dalrera.android.services.core.channel

/**
 * Channel service configuration: the application name the channel web services register under.
 */
data class ChannelConfiguration(val applicationName: String)
