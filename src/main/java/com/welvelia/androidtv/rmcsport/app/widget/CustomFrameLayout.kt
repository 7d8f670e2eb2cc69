package com.welvelia.androidtv.rmcsport.app.widget

import android.content.Context
import android.util.AttributeSet
import androidx.leanback.widget.BrowseFrameLayout

/**
 * Frame layout of the TV screens whose focus searches go to its
 * [BrowseFrameLayout.OnFocusSearchListener] first.
 */
class CustomFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BrowseFrameLayout(context, attrs, defStyleAttr)
