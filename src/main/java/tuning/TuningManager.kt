package tuning

import com.dalrera.android.tv.v2.model.MediaStream
import player.config.AdaptiveConfiguration
import player.config.AntiFastForwardConfiguration
import player.config.LoadControlConfiguration

/**
 * Player tuning: the adaptive track selection and load control settings per stream, and the
 * anti fast-forward rules of ad breaks.
 */
interface TuningManager {

    fun getAdaptiveConfiguration(mediaStream: MediaStream?): AdaptiveConfiguration

    fun getAntiFastForwardConfiguration(): AntiFastForwardConfiguration

    fun getLoadControlConfiguration(mediaStream: MediaStream?): LoadControlConfiguration
}
