/*
 * Holds one composable lambda that stacks three ConfirmationTextField calls in a column: an empty
 * value, a short value at a fixed 200 dp width, and a long value. Every callback is a no-op.
 */
package com.dalrera.android.services.authent.ui.password.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object PasswordTextFieldSingletons {
    /**
     * Being a val in an object, the lambda is created once and the same instance is returned on
     * each access.
     */
    val passwordTextFieldLambda: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ConfirmationTextField(value = "", onConfirmationChange = {}) {}
            // The two callbacks are passed by position, so their order must match
            // ConfirmationTextField's parameters.
            ConfirmationTextField(modifier = Modifier.width(200.dp), value = "shortPassword", {}, {})
            ConfirmationTextField(
                value = "very long password the the user entered to secure its account",
                onConfirmationChange = {}
            ) {}
        }
    }
}
