/*
 * Wraps both Content composables as stored lambda values for callers that take composable function
 * parameters.
 */
package com.dalrera.android.services.privacy.ui.consents

import androidx.compose.runtime.Composable

internal object PrivacyConsentsComposables {
    val iconLambda: @Composable (() -> Unit) = {
        ConsentsIconLambda.Content()
    }

    val columnLambda: @Composable (() -> Unit) = {
        ConsentsColumnLambda.Content()
    }
}
