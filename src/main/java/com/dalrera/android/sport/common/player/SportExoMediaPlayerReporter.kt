/*
 * Connects player callbacks to diagnostics and reporting. For each stream it builds an identifying
 * label and a header map, chosen by the kind of media content: live channel items, replay movies
 * or discover content. Error callbacks wrap each failure in a PlayerError of the matching kind and
 * add it to the shared error store. The ready callback clears dismissed errors from that store.
 * Events go to the locator's report sink.
 */
package com.dalrera.android.sport.common.player

import app.diagnostics2.ErrorStore
import app.resources6.RepositoryLocator
import app.sport.restart.ChannelItem
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.sport.common.dataservice.AuthenticationDataService
import com.dalrera.android.sport.common.model.RmcSportNonLinearMediaContent
import com.dalrera.android.tv.v2.model.MediaStream
import com.welvelia.android.exoplayer.v2.PlaybackConfig.PlaybackCallbacks
import org.slf4j.LoggerFactory
import playererror.PlayerError

/**
 * The authentication service comes from a lambda and is fetched again each time headers are built,
 * so it is never held by this class.
 */
internal class SportExoMediaPlayerReporter(
    private val errorProvider: ErrorStore,
    private val getAuthenticationDataService: () -> AuthenticationDataService
) : PlaybackCallbacks {

    companion object {
        private val logger = LoggerFactory.getLogger(SportExoMediaPlayerReporter::class.java)
    }

    override fun getDataRepository(): ReportSink = RepositoryLocator.reportSink

    /**
     * A channel uses its title. A movie falls back from store name to store id to the literal
     * "replay". Discover content is labelled "discover", and any other content gets null.
     */
    override fun getUrl(mediaStream: MediaStream): String? {
        val mediaContent = mediaStream.mediaContent

        return when {
            mediaContent is ChannelItem -> mediaContent.title
            mediaContent is RmcSportNonLinearMediaContent.Movie -> {
                mediaContent.movie.store?.name ?: mediaContent.movie.storeId ?: "replay"
            }
            mediaContent is RmcSportNonLinearMediaContent.Discover -> "discover"
            else -> null
        }
    }

    /**
     * Only channel items and movies get headers; any other content type gets null.
     */
    override fun getHeaders(mediaStream: MediaStream): HashMap<String, String>? {
        val mediaContent = mediaStream.mediaContent

        return when {
            mediaContent is ChannelItem -> {
                hashMapOf<String, String>().also {
                    it["epgId"] = mediaContent.channel.epgId
                    it["serviceId"] = mediaContent.channel.serviceId
                    // The boolean is sent as the string "true" or "false".
                    it["isLimited"] = mediaContent.channel.isSessionControlled.toString()
                    PlayerRequestParams.addRequestParams(it, getAuthenticationDataService.invoke())
                }
            }
            mediaContent is RmcSportNonLinearMediaContent.Movie -> {
                // Movie keys with null values are left out, but id is always set.
                hashMapOf<String, String>().also {
                    mediaContent.movie.storeId?.let { storeId ->
                        it["store.id"] = storeId
                    }

                    it["id"] = mediaContent.id

                    mediaContent.title?.let { title ->
                        it["title"] = title
                    }

                    mediaContent.movie.offerId?.let { id ->
                        it["offer.id"] = id
                    }

                    // Authentication parameters are added after the content keys, in both
                    // branches.
                    PlayerRequestParams.addRequestParams(it, getAuthenticationDataService.invoke())
                }
            }
            else -> null
        }
    }

    /**
     * The received value is recorded as a string in an error-type event under a fixed key.
     */
    override fun onBufferingPercent(fps: Int) {
        RepositoryLocator.reportSink.addEvent(
            Event.newBuilder()
                .typeError()
                .key("live_track_blacklisted")
                .value(fps.toString())
                .build()
        )
    }

    /**
     * Playback reaching ready clears the errors the user has already dismissed.
     */
    override fun onReady() {
        errorProvider.removeDismissedErrors()
    }

    /**
     * A bitrate report carries only the estimate string, with no exception.
     */
    override fun onMessage(bitrateEstimate: String) {
        errorProvider.addError(PlayerError(PlayerError.Kind.Bitrate(bitrateEstimate)))
    }

    override fun onLicenseError(exception: Exception) {
        errorProvider.addError(PlayerError(PlayerError.Kind.License, exception))
    }

    override fun onNetworkError(exception: Exception) {
        errorProvider.addError(PlayerError(PlayerError.Kind.Network, exception))
    }

    override fun onPlaybackError(exception: Exception) {
        errorProvider.addError(PlayerError(PlayerError.Kind.Playback, exception))
    }
}
