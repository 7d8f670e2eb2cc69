/*
 * Extends the Material autocomplete field so suggestions appear without typing. Filtering is
 * always allowed, gaining focus filters on the current text and opens the dropdown, and a click
 * opens it and asks for the soft keyboard. The input connection also takes the hint of the nearest
 * enclosing TextInputLayout when the editor info has none.
 */
package com.dalrera.android.services.account.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout

/**
 * TextView with autocomplete capabilities and completion popup is always shown on click.
 */
class HintAutoCompleteTextView : MaterialAutoCompleteTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    /**
     * Returning true at every text length, empty included, means the length threshold never blocks
     * filtering.
     */
    override fun enoughToFilter() = true

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val connection = super.onCreateInputConnection(outAttrs)

        // use the hint of the enclosing TextInputLayout when no hint text is set in outAttrs
        if (connection != null && outAttrs.hintText == null) {
            var parent = parent
            // Climbs View ancestors only; the loop ends at the first TextInputLayout or at a
            // parent that is not a View.
            while (parent is View) {
                if (parent is TextInputLayout) {
                    outAttrs.hintText = parent.hint
                    return connection
                }
                parent = parent.getParent()
            }
        }

        return connection
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (windowVisibility != View.GONE && focused && adapter != null) {
            // Filtering on the current text first makes the dropdown match what is already typed.
            performFiltering(text, 0)
            showDropDown()
        }
    }

    override fun performClick(): Boolean {
        showDropDown()

        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(this, 0)
        return super.performClick()
    }
}
