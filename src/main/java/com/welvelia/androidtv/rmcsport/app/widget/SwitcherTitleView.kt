package com.welvelia.androidtv.rmcsport.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred
import com.welvelia.androidtv.liveplayer.ui.widget.ViewSwitchAnimator
import com.welvelia.androidtv.rmcsport.R
import app.extensions.getRatingDrawableRes
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Control View to animate his display behind and show new information or reset to first title
 */
@StabilityInferred(parameters = 0)
class SwitcherTitleView : FrameLayout {
    /**
     * Assigned in setupViews, which both constructors call before any other member is used.
     */
    private lateinit var primaryView: View
    private lateinit var secondaryView: View
    var textStyle: Int = 0
    private var appliedTextStyle: Int? = null

    constructor(context: Context) : super(context) {
        setupViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupViews(context)
    }

    private fun setupViews(context: Context) {
        LayoutInflater.from(context).inflate(
            R.layout.view_switcher_title,
            this
        )
        primaryView = findViewById(R.id.primary_view)
        secondaryView = findViewById(R.id.secondary_view)

        // The tag keeps the TextView with its container. setTitle and applyTextStyle cast this
        // tag, so each view must have one set.
        primaryView.setTag(R.id.font_holder, ViewHolder().also {
            it.textView = primaryView.findViewById(R.id.title_1)
        })

        secondaryView.setTag(R.id.font_holder, ViewHolder().also {
            it.textView = secondaryView.findViewById(R.id.title_2)
        })

        // Runs on every layout pass and is never removed, so a new textStyle takes effect on the
        // next layout. A style already applied is not applied again: applying one requests a layout.
        viewTreeObserver.addOnGlobalLayoutListener { applyTextStyle(this@SwitcherTitleView, context) }
        // Starts with only the primary view shown. The duration is unused for state 0.
        switchToState(0, 1)
    }

    /**
     * Get the current visible views depending on switchTitleState
     *
     * @return The view currently visible
     */
    private val visibleView: View
        get() = if (ViewSwitchAnimator.getHiddenView(primaryView, secondaryView) === primaryView) secondaryView else primaryView

    /**
     * Switch between all the animations and show useful animation
     *
     * @param switchTitleState The state of animation at the moment (0 shows only the primary view)
     */
    fun switchToState(switchTitleState: Int, duration: Int): View? =
        when (switchTitleState) {
            // State 0 returns primaryView directly. The other states return what
            // ViewSwitchAnimator returns.
            0 -> {
                ViewSwitchAnimator.showOnly(primaryView, secondaryView)
                primaryView
            }
            // Values not listed here, including 1, fall through to swapLeftFade.
            2 -> ViewSwitchAnimator.swapUpFade(primaryView, secondaryView, duration)
            3 -> ViewSwitchAnimator.swapDownFade(primaryView, secondaryView, duration)
            4 -> ViewSwitchAnimator.swapRightFade(primaryView, secondaryView, duration)
            else -> ViewSwitchAnimator.swapLeftFade(primaryView, secondaryView, duration)
        }

    /**
     * Update the title in current label
     *
     * @param newTitle The new title update in label
     */
    fun setTitle(newTitle: String?, rating: Int?) {
        (visibleView.getTag(R.id.font_holder) as ViewHolder)
            .apply {
                // Writes only into the view ViewSwitchAnimator reports as visible. The other view
                // keeps its previous title.
                val textView = textView
                textView?.apply {
                    text = newTitle
                    // A rating icon is set only for ratings above 1. A null or lower rating clears
                    // the end drawable.
                    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, if (rating != null && rating > 1) AppCompatResources.getDrawable(context, rating.getRatingDrawableRes()) else null, null)
                }
            }
    }

    private class ViewHolder {
        var textView: AppCompatTextView? = null
    }

    companion object {
        private val LOGGER: Logger = LoggerFactory.getLogger(SwitcherTitleView::class.java)

        /**
         * Takes the view explicitly because the companion has no instance of its own.
         */
        private fun applyTextStyle(switcherTitleView: SwitcherTitleView, context: Context) {
            // Skips layout passes before the view has been measured.
            if (switcherTitleView.width > 0 && switcherTitleView.appliedTextStyle != switcherTitleView.textStyle) {
                switcherTitleView.appliedTextStyle = switcherTitleView.textStyle
                (switcherTitleView.primaryView.getTag(R.id.font_holder) as ViewHolder)
                    .also { viewHolder1 ->
                        (switcherTitleView.secondaryView.getTag(R.id.font_holder) as ViewHolder)
                            .also { viewHolder2 ->
                                viewHolder1.textView?.setTextAppearance(context, switcherTitleView.textStyle)
                                // Both titles get the same appearance, so swapping views does not
                                // change how the text looks.
                                viewHolder2.textView?.setTextAppearance(context, switcherTitleView.textStyle)
                            }
                    }
            }
        }
    }

}
