/*
 * Auto-complete text field whose suggestion list opens on focus and on click however little text
 * is typed. When the input method connects without a hint, the field borrows the hint of its
 * nearest enclosing TextInputLayout, and clicks also request the soft keyboard.
 */
package com.dalrera.android.services.account.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager

import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout

class LoginInstantAutoCompleteTextView : MaterialAutoCompleteTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Walks up the parents until it meets a TextInputLayout or a non-View parent such as the view
     * root. If no such layout is found, or super returns no connection, hintText is left as it
     * was.
     */
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val connection = super.onCreateInputConnection(outAttrs)
        if (connection != null && outAttrs.hintText == null) {
            var parent: ViewParent? = this.parent
            while (parent is View) {
                if (parent is TextInputLayout) {
                    outAttrs.hintText = parent.hint
                    break
                }
                parent = parent.parent
            }
        }
        return connection
    }

    override fun enoughToFilter(): Boolean {
        // Show drop down when clicking on the view even if no text.
        return true
    }

    /**
     * Base focus handling runs before the gone check, so focus state still updates while the
     * window is gone. On gaining focus with an adapter set, the list is refiltered with the
     * current text and shown.
     */
    override fun onFocusChanged(hasFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(hasFocus, direction, previouslyFocusedRect)
        if (windowVisibility == GONE) return // Nothing to do if view is gone
        if (hasFocus && adapter != null) {
            performFiltering(text, 0)
            showDropDown()
        }
    }

    /**
     * If no input method service is available, the keyboard request is skipped and the click is
     * still delegated.
     */
    override fun performClick(): Boolean {
        showDropDown() // forced
        // Ensure keyboard is displayed
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(this, 0)
        return super.performClick()
    }
}
