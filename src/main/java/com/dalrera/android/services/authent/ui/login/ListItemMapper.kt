/*
 * Maps a list index to a possibly null value by applying mapper to the item there.
 */
package com.dalrera.android.services.authent.ui.login

import labels.Labeled

private class ListItemMapper(
    private val mapper: (Labeled) -> Any?,
    private val items: List<Labeled>
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        return mapper(items[index])
    }
}
