package com.welvelia.android.sfrsport

/**
 * The phone app's resource ids under the names its code reads.
 */
object AppResources {

    object string {
        @JvmField val account_type_main = R.string.account_type_main
        @JvmField val account_type_alternate = R.string.account_type_alternate
        @JvmField val account_type_external = R.string.account_type_external
        @JvmField val account_type_secondary = R.string.account_type_secondary
        @JvmField val account_type_custom_first = R.string.account_type_custom_first
        @JvmField val account_type_custom_second = R.string.account_type_custom_second
        @JvmField val account_type_custom_third = R.string.account_type_custom_third
        @JvmField val account_type_custom_fourth = R.string.account_type_custom_fourth
        @JvmField val account_type_custom_fifth = R.string.account_type_custom_fifth
        @JvmField val alerting_url_interceptor_pattern = R.string.alerting_url_interceptor_pattern
        @JvmField val alerting_url_interceptor_replacement = R.string.alerting_url_interceptor_replacement
    }

    object LayoutRes {
        @JvmField val landscapePlayer = R.layout.landscapePlayer
        @JvmField val mediaGestureProgressLayer = R.layout.mediaGestureProgressLayer
        @JvmField val live_media_info_view = R.layout.live_media_info_view
    }

    object ViewIdRes {
        @JvmField val playerContainer = R.id.playerContainer
        @JvmField val brightnessProgress = R.id.brightnessProgress
        @JvmField val volumeProgress = R.id.volumeProgress
        @JvmField val seekProgress = R.id.seekProgress
        @JvmField val fabLabel = R.id.fabLabel
        @JvmField val channel_icon = R.id.channel_icon
        @JvmField val channel_title = R.id.channel_title
        @JvmField val program_title = R.id.program_title
        @JvmField val program_type = R.id.program_type
    }

    object ColorRes2 {
        @JvmField val brightnessProgressColor = R.color.brightnessProgressColor
        @JvmField val volumeProgressColor = R.color.volumeProgressColor
    }

    object DrawableRes {
        @JvmField val brightnessIcon = R.drawable.brightnessIcon
        @JvmField val volumeIcon = R.drawable.volumeIcon
        @JvmField val volumeMutedIcon = R.drawable.volumeMutedIcon
    }

    object anim {
        @JvmField val defaultShow = R.anim.defaultShow
        @JvmField val defaultHide = R.anim.defaultHide
    }

    object StyleRes {
        @JvmField val liveSeekBarStyle = R.attr.liveSeekBarStyle
    }

    object Styleable {
        @JvmField val LabeledFloatingActionButton = R.styleable.LabeledFloatingActionButton
        @JvmField val LabeledFloatingActionButton_labelText = R.styleable.LabeledFloatingActionButton_labelText
        @JvmField val LabeledFloatingActionButton_showAnimation = R.styleable.LabeledFloatingActionButton_showAnimation
        @JvmField val LabeledFloatingActionButton_hideAnimation = R.styleable.LabeledFloatingActionButton_hideAnimation
    }
}
