package com.welvelia.androidtv.rmcsport.app.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import com.welvelia.androidtv.liveplayer.ui.widget.SwitcherImageView

/**
 * Channel logo of the zapper: a [SwitcherImageView] that shows the logo, or the channel name when
 * no logo could be loaded.
 */
class SwitcherChannelAssetView : SwitcherImageView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /** Shows [logo] in the visible child; null clears it. */
    fun setChannelLogo(logo: Bitmap?) = showBitmap(logo)

    /** Shows the channel [name] in place of its logo. */
    fun setChannelName(name: String?) = showText(name)
}
