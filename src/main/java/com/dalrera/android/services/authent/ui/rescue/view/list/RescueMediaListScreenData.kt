/*
 * Immutable snapshot of the rescue media list screen: a screen state plus the items shown,
 * starting as loading with no items.
 */
package com.dalrera.android.services.authent.ui.rescue.view.list

import com.dalrera.android.services.authent.ui.utils.ScreenState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

internal data class RescueMediaListScreenData(
    val uiState: ScreenState = ScreenState.Loading,
    val rescueMedias: ImmutableList<RescueMediaUiItem> = persistentListOf()
)
