/*
 * Turns an item-to-key function into an index-to-key function over a fixed list.
 */
package com.dalrera.android.services.authent.ui.login

import labels.Labeled

private class ListItemKeyMapper(
    private val mapper: (Labeled) -> Any,
    private val items: List<Labeled>
) : (Int) -> Any {
    override operator fun invoke(index: Int): Any {
        return mapper(items[index])
    }
}
