/*
 * Sets up the gesture progress view for volume. Its maximum comes from the system music stream.
 * The icon switches to a muted icon when progress is zero, and the text is cleared at that point.
 */
package com.welvelia.android.sfrsport.app.widget.gesturecontrol

import android.content.Context
import android.media.AudioManager
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.welvelia.android.sfrsport.AppResources

/**
 * Managed gesture progress bar for volume, based on system settings.
 */
class VolumeProgress: GestureProgressView {

    /**
     * JvmOverloads generates the one-, two- and three-argument constructors for layout inflation.
     * A null context throws on the !! operator.
     */
    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0): super(context!!, attrs, defStyle) {
        // Set max volume from the system music stream.
        (this.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?)?.let {
            // The range follows the device's music stream. If the stream reports a maximum of 15,
            // progress runs from 0 to 15. If the audio service is missing, the inherited maximum
            // stays.
            max = it.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        }
        setProgressColor( ContextCompat.getColor(context, AppResources.ColorRes2.volumeProgressColor) )
    }

    override fun setProgressValue(progress: Int, fromUser: Boolean) {
        // The base class stores the value first, and the icon and message are then chosen from it.
        super.setProgressValue(progress, fromUser)

        // A value of zero clears the primary message and shows the muted icon. Any other value
        // restores the normal icon.
        if ( progress == 0 ) {
            setPrimaryMsg("", false)
            imageView.setImageResource( AppResources.DrawableRes.volumeMutedIcon )
        } else {
            imageView.setImageResource( AppResources.DrawableRes.volumeIcon )
        }
    }

}
