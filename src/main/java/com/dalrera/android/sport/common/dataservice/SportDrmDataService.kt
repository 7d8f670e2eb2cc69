package com.dalrera.android.sport.common.dataservice

import com.dalrera.android.sport.common.model.player.DrmType
import com.dalrera.android.sport.common.player.SportDrmFactoryCallback
import com.dalrera.android.sport.common.provider.SportSettingsProvider
import com.dalrera.android.tv.v2.model.drm.DrmDataService
import org.slf4j.LoggerFactory

/**
 * Custom sport specific data-service for drm management
 */
internal class SportDrmDataService(
    private val settingsProvider: SportSettingsProvider,
    private val drmFactoryCallback: SportDrmFactoryCallback,
    private val drmDataService: DrmDataService
) {

    companion object {
        private val LOG = LoggerFactory.getLogger(SportDrmDataService::class.java)
    }

    /**
     * Retrieve DRM information for given channel
     *
     * @param channelIdentifier Channel identifier
     *
     * @return DRM information
     */
    suspend fun getDrmInfo(channelIdentifier: Long) = drmDataService.getDrmInfo(channelIdentifier)

    /**
     * Retrieve DRM status
     *
     * @return DRM status
     */
    suspend fun getDrmStatus() = drmDataService.getDrmState()

    /** Checks the DRM of the device, waiting at most [timeoutSeconds] for the answer. */
    suspend fun waitForDrmStatus(timeoutSeconds: Long) = drmDataService.checkDrmAvailability(timeoutSeconds)

    /** Runs the DRM check again, provisioning Widevine where the device needs it. */
    suspend fun retryDrmSetup() = drmDataService.getDrmAvailability()

    /**
     * Switch to PlayReady mode and wait for the next channel play start event to apply
     */
    suspend fun switchToPlayReady() {
        // The ready flag is cleared before the mode changes, so PlayReady is not used until the
        // next channel play start.
        drmFactoryCallback.ready = false
        updateVideoMode(DrmType.PLAYREADY)
    }

    /**
     * Put back the player drm factory in its initial mode
     */
    fun resetPlayerDrmMode() {
        // Only the ready flag changes; the DRM mode flags set by updateVideoMode stay as they are.
        drmFactoryCallback.ready = true
    }

    /**
     * Update video drm mode
     * - update settings provider and drm factory callback
     *
     * @param drmType DRM type
     */
    suspend fun updateVideoMode(drmType: DrmType) {
        val widevineLevel3Enabled: Boolean
        val playreadyEnabled: Boolean

        // Exactly one of the two flags is true for WIDEVINE_L3 or PLAYREADY; any other DrmType
        // turns both off.
        when (drmType) {
            DrmType.WIDEVINE_L3 -> {
                widevineLevel3Enabled = true
                playreadyEnabled = false
            }

            DrmType.PLAYREADY -> {
                widevineLevel3Enabled = false
                playreadyEnabled = true
            }

            else -> {
                widevineLevel3Enabled = false
                playreadyEnabled = false
            }
        }

        // Both the persisted settings and the factory callback receive the same pair of flags.
        settingsProvider.setVideoModeWidevineLevel3Enabled(widevineLevel3Enabled)
        settingsProvider.setVideoModePlayreadyEnabled(playreadyEnabled)

        drmFactoryCallback.setWidevineLevel3Enabled(widevineLevel3Enabled)
        drmFactoryCallback.setPlayReadyEnabled(playreadyEnabled)
    }

}
