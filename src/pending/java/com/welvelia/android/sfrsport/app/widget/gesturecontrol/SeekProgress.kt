/*
 * Sets up a text-only gesture view for seeking. It hides the bar and the icon and shows a title
 * with the seek amount.
 */
package com.welvelia.android.sfrsport.app.widget.gesturecontrol

import android.content.Context
import android.util.AttributeSet
import android.view.View

class SeekProgress: GestureProgressView {

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle)

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    init {
        progressBar.visibility = View.GONE
        imageView.visibility = View.GONE
    }


    fun showSeekDelta(title: String?, seekDelta: String) {
        setPrimaryMsg(title, true)
        // The format string is the delta in parentheses, so a delta of "+10s" is shown as
        // "(+10s)".
        setSecondaryMsg( String.format("(" + seekDelta + ")", seekDelta) )
    }

}
