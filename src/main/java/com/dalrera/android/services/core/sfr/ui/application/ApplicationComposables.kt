package com.dalrera.android.services.core.sfr.ui.application

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Application composables
 */
object ApplicationComposables {

    /**
     * Bottom spacer
     */
    val bottomSpacerLambda: @Composable LazyItemScope.() -> Unit = {
        ApplicationBottomSpacer.ItemContent(itemScope = this)
    }
}
