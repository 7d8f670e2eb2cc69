/*
 * Binds one item to its click handler as a no-argument callback.
 */
package com.dalrera.android.services.authent.ui.login

import labels.Labeled

private class ItemClickAction(
    private val onClick: (Labeled) -> Unit,
    private val item: Labeled
) : () -> Unit {
    override operator fun invoke() {
        onClick(item)
    }
}
