/*
 * Sets up the gesture progress view for brightness, with a brightness icon and a brightness
 * progress colour.
 */
package com.welvelia.android.sfrsport.app.widget.gesturecontrol

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.welvelia.android.sfrsport.AppResources

class BrightnessProgress: GestureProgressView {

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle)

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    init {
        imageView.setImageResource( AppResources.DrawableRes.brightnessIcon )
        // This runs after the superclass constructor, so imageView and setProgressColor are
        // already available.
        setProgressColor( ContextCompat.getColor(context, AppResources.ColorRes2.brightnessProgressColor) )
    }

}
