/*
 * A button whose visibility can be forced off by a lock. show, hide and setLocked all go through
 * the overridden setVisibility. It records the last requested value and applies GONE while locked,
 * so unlocking reapplies the recorded request.
 */
package com.welvelia.android.sfrsport.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import org.slf4j.LoggerFactory

class LockableFloatingActionButton : AppCompatImageButton {

    companion object {
        private val logger = LoggerFactory.getLogger(LockableFloatingActionButton::class.java)
    }

    // ==============================================================================================
    // Lifecycle
    // ==============================================================================================

    constructor(context: Context?) : super(context!!)
    /**
     * Each constructor throws NullPointerException on a null context, because the context is
     * forced non-null before the superclass call.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)

    // ==============================================================================================
    // Properties
    // ==============================================================================================

    private var locked = false
    /**
     * Holds the last requested visibility, which is separate from the one actually applied. The
     * initial 0 equals View.VISIBLE.
     */
    private var visibility = 0

    // ==============================================================================================
    // Public
    // ==============================================================================================

    fun hide() {
        visibility = View.GONE
        setVisibility(visibility)
    }

    fun show() {
        visibility = View.VISIBLE
        setVisibility(visibility)
    }

    fun setLocked(locked: Boolean) {
        this.locked = locked
        // Reapplying the stored request makes the lock take effect at once. For example, locking
        // hides a shown button, and unlocking shows it again only if VISIBLE was the last request.
        setVisibility(visibility)
    }

    // The requested visibility is remembered, but the button stays hidden while locked
    override fun setVisibility(visibility: Int) {
        this.visibility = visibility
        if (!locked) {
            if (visibility == View.VISIBLE) {
                super.setVisibility(View.VISIBLE)
            } else {
                // A request for INVISIBLE is applied as GONE, so the hidden button never keeps its
                // layout space.
                super.setVisibility(View.GONE)
            }
        } else {
            super.setVisibility(View.GONE)
        }
    }
}
