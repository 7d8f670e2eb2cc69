/*
 * Shows the login entry field. It reads optional label and placeholder resource ids from the login
 * theme, turns them into strings, and passes them to the shared text field along with the caller's
 * value, error text and callbacks. The keyboard is set to email type with autocorrect off, and a
 * private semantics extension tags the field for autofill.
 */
package com.dalrera.android.services.authent.ui.login.view

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.dalrera.android.services.authent.ui.login.theme.AuthentUiLoginTheme
import com.dalrera.android.services.authent.ui.theme.AuthentUiTheme
import com.dalrera.android.services.authent.ui.view.AuthentTextField

/**
 * Login text field. A non-null [errorMessage] is shown under the field, which turns to its error
 * state.
 */
@Composable
fun LoginInputField(
    login: String,
    errorMessage: String?,
    onValueChanged: (String) -> Unit,
    onTrailingIconClicked: () -> Unit,
    modifier: Modifier = Modifier,
    actions: KeyboardActions = KeyboardActions.Default,
    imeAction: ImeAction = ImeAction.Default,
) {
    val labelResId = AuthentUiLoginTheme.display.labelRes
    // A null resource id gives a null label, so the label slot below receives null instead of an
    // empty Text.
    val label = labelResId?.let { stringResource(it) }
    val placeholderResId = AuthentUiLoginTheme.display.placeholderRes
    val placeholder = placeholderResId?.let { stringResource(it) }
    // This shadows the parameter, so the field receives the caller's modifier with the autofill
    // semantics added after it.
    val modifier = modifier.semantics { applyContentType() }

    AuthentTextField.Field(
        text = login,
        onValueChange = onValueChanged,
        modifier = modifier,
        label = label?.let { { Text(it, style = AuthentUiTheme.typography.labelStyle) } },
        supportingText = errorMessage?.let { { Text(it) } },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Email,
            autoCorrectEnabled = false,
            imeAction = imeAction,
        ),
        leadingIcon = { Icon(Icons.Default.Person, contentDescription = null) },
        trailingIcon = {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Clicks go straight to onTrailingIconClicked; this composable keeps no state of
                // its own for them.
                IconButton(onClick = onTrailingIconClicked, content = { Icon(Icons.Default.Info, contentDescription = null) })
            }
        },
        placeholder = placeholder?.let { { Text(it) } },
        keyboardActions = actions,
    )
}

private fun SemanticsPropertyReceiver.applyContentType() {
    // Combining both content types lets autofill offer either a saved username or an email address
    // for this one field.
    contentType = ContentType.Username + ContentType.EmailAddress
}
