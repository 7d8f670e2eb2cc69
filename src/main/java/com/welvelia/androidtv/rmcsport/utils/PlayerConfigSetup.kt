package com.welvelia.androidtv.rmcsport.utils

import com.welvelia.android.exoplayer.v2.PlaybackConfig

/**
 * Adjusts the player config before the player gets it: the player's debug mode follows the test
 * devices, as the application sets it at start.
 */
fun setupPlayerConfig(config: PlaybackConfig) {
    if (DeviceModels.isTestDevice()) {
        PlaybackConfig.setDebugEnabled(true)
    }
}
