/*
 * A floating action button that keeps a separate Label view in step with its own text, enabled
 * state, visibility and clicks. Styled attributes set the label text and load the show and hide
 * animations at construction. When a click listener is set and the button is enabled, touches on
 * the button are passed to a gesture detector that presses and releases the label. The label is
 * looked up from a view tag on each access, so every label update is skipped until that tag holds
 * a Label.
 */
package com.welvelia.android.sfrsport.app.widget.fab

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.welvelia.android.sfrsport.AppResources
import m7.i_2
import org.slf4j.LoggerFactory

/**
 * Bouton flottant avec texte descriptif associé.
 */
@Suppress("MemberVisibilityCanBePrivate")
class LabeledFloatingActionButton @i_2 constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FloatingActionButton(context, attrs, defStyleAttr) {

    private var showAnimation: Animation? = null
    private var hideAnimation: Animation? = null

    var labelText: String? = null
        set(value) {
            field = value
            // During construction no tag is set yet, so the text is only kept in the field.
            labelView?.text = value
        }

    fun setShowAnimation(showAnimation: Animation?) {
        this.showAnimation = showAnimation
    }

    fun setHideAnimation(hideAnimation: Animation?) {
        this.hideAnimation = hideAnimation
    }

    init {
        initAttributes(context, attrs, defStyleAttr)
    }

    //region Init
    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val a =
            context.obtainStyledAttributes(attrs, AppResources.Styleable.LabeledFloatingActionButton, defStyleAttr, 0)

        labelText = a.getString(AppResources.Styleable.LabeledFloatingActionButton_labelText)

        // getResourceId falls back to the default resource when the attribute is absent, so both
        // animations are always loaded by the end of init.
        val showAnimId = a.getResourceId(
            AppResources.Styleable.LabeledFloatingActionButton_showAnimation, AppResources.anim.defaultShow
        )
        showAnimation = AnimationUtils.loadAnimation(this.context, showAnimId)

        val hideAnimId = a.getResourceId(
            AppResources.Styleable.LabeledFloatingActionButton_hideAnimation, AppResources.anim.defaultHide
        )
        hideAnimation = AnimationUtils.loadAnimation(this.context, hideAnimId)
        // Must come after the last read from the typed array.
        a.recycle()

        isClickable = true
    }
    //endregion

    //region Animation
    private fun playHideAnimation() {
        // The opposite animation is cancelled first so a hide requested mid-show does not run both
        // at once.
        showAnimation?.cancel()
        startAnimation(hideAnimation)
    }

    private fun playShowAnimation() {
        hideAnimation?.cancel()
        startAnimation(showAnimation)
    }

    fun hideAnimated(animate: Boolean) {
        // The check skips a button that is already hidden or hiding, so repeated calls do not
        // replay the animation.
        if (isOrWillBeShown) {
            if (animate) {
                playHideAnimation()
            }
            hide()
        }
    }

    fun showAnimated(animate: Boolean) {
        if (isOrWillBeHidden) {
            if (animate) {
                playShowAnimation()
            }
            show()
        }
    }
    //endregion

    //region Click
    var onClickListener: OnClickListener? = null
        private set

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (onClickListener != null && isEnabled) {
            // With no label attached, the press feedback is skipped and the event goes straight to
            // the default handling.
            val label = labelView ?: return super.onTouchEvent(event)
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    label.onActionUp()
                }
                // A cancel also releases the label, so it does not stay pressed when the gesture
                // is aborted.
                MotionEvent.ACTION_CANCEL -> {
                    label.onActionUp()
                }
            }
            // The detector's onDown is what presses the label, and its onSingleTapUp releases it
            // again.
            gestureDetector.onTouchEvent(event)
        }
        return super.onTouchEvent(event)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        labelView?.isEnabled = enabled
    }

    override fun setOnClickListener(onClickListener: OnClickListener?) {
        super.setOnClickListener(onClickListener)
        this.onClickListener = onClickListener
        // The label's listener reads the property at click time and reports this button as the
        // clicked view.
        labelView?.setOnClickListener { this.onClickListener?.onClick(this) }
    }

    override fun setVisibility(visibility: Int) {
        // Any value other than VISIBLE, INVISIBLE or GONE alike, maps to hide(). The label
        // receives the raw value.
        if (visibility == View.VISIBLE) {
            super.show()
        } else {
            super.hide()
        }
        labelView?.visibility = visibility
    }
    //endregion

    //region Gesture detector
    private var gestureDetector = GestureDetector(this.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            labelView?.onActionDown()
            return super.onDown(e)
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            labelView?.onActionUp()
            return super.onSingleTapUp(e)
        }
    })
    //endregion

    //region Utils
    private val labelView: Label?
        get() {
            // The cast gives null when no tag is set.
            return getTag(AppResources.ViewIdRes.fabLabel) as Label?
        }
    //endregion

    //region Const
    companion object {
        private val LOG = LoggerFactory.getLogger(LabeledFloatingActionButton::class.java)
    }
    //endregion
}
