/*
 * Item function that ignores its argument and always returns null.
 */
package com.dalrera.android.services.authent.ui.login

import labels.Labeled

private object NoOpFunction : (Labeled) -> Nothing? {
    override operator fun invoke(item: Labeled): Nothing? {
        return null
    }
}
