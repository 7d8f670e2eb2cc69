package com.dalrera.android.services.common.ui

/** Resource ids read by the common UI helpers. */
internal object ResourceIds {
    object bool {
        val feature_one_enabled = R.bool.feature_one_enabled
        val feature_two_enabled = R.bool.feature_two_enabled
    }

    object Attr {
        val markerColor = R.attr.markerColor
        val markerSelectedColor = R.attr.markerSelectedColor
        val dotStepperViewStyle = R.attr.dotStepperViewStyle
    }
    object Styleable {
        val DotStepperView = R.styleable.DotStepperView
        val includePreviousIndex = R.styleable.DotStepperView_includePrevious
        val markerColorIndex = R.styleable.DotStepperView_markerColor
        val markerDrawableIndex = R.styleable.DotStepperView_markerDrawable
    }
    object Drawables {
        val dotMarker = R.drawable.dotMarker
    }
    object Strings {
        val placeholderHtml = R.string.placeholderHtml
        val placeholderMessage = R.string.placeholderMessage
    }
    object Dimens {
        val placeholderTextSize = R.dimen.placeholderTextSize
    }
    object Layouts {
        val webViewFragment = R.layout.webViewFragment
    }
    object Ids {
        val webView = R.id.webView
    }
}
