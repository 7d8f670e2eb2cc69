/*
 * Draws the item at the given index as a SuggestionCard showing its description, and a tap passes
 * that same item to onClick.
 */
package com.dalrera.android.services.authent.ui.login

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import labels.Labeled

private class LazyItemRenderer(
    private val items: List<Labeled>,
    private val onClick: (Labeled) -> Unit
) {
    @Composable
    fun renderItem(scope: LazyItemScope, index: Int) {
        val item = items[index]
        SuggestionCard(item.description) {
            onClick(item)
        }
    }
}
