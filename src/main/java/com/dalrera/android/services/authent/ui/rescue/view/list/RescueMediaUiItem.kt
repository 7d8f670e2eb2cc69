/*
 * Pairs a rescue media kind with its value, which is null when unset.
 */
package com.dalrera.android.services.authent.ui.rescue.view.list

import com.dalrera.android.services.authent.model.RescueMedia

internal data class RescueMediaUiItem(
    val type: RescueMedia,
    val value: String?
)
