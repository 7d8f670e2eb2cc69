/*
 * Provides the password inputs for Compose screens. Three wrappers (old, new and confirmation)
 * each fix a label, a leading icon, an autofill content type and an IME action, then delegate to
 * PasswordTextField. PasswordTextField holds a local show/hide flag and forwards everything to
 * AuthentTextField. The caller owns the text: each field only displays the value it is given and
 * reports edits through its callback, so the caller must store the new text and pass it back. A
 * preview renders the base field with fixed sample values.
 */
package com.dalrera.android.services.authent.ui.password.view

import androidx.annotation.DrawableRes
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview as AccountManager2
import app.ui.PreviewTheme as previewTheme
import resources.R
import com.dalrera.android.services.authent.ui.theme.AuthentUiTheme
import com.dalrera.android.services.authent.ui.view.AuthentTextField

/**
 * Only this wrapper uses ImeAction.Done and sets keyboard actions, so pressing Done runs
 * onValidate; the other two wrappers use Next and keep the default actions.
 */
@Composable
internal fun ConfirmationTextField(
    modifier: Modifier = Modifier,
    value: String,
    onConfirmationChange: (text: String) -> Unit,
    onValidate: () -> Unit
) = PasswordTextField(
    value = value,
    onValueChange = onConfirmationChange,
    label = stringResource(id = R.string.confirmation_password_label),
    modifier = modifier.semantics(mergeDescendants = false) {
        // Marks the field for autofill as a new password, the same hint NewPasswordTextField uses.
        contentType = ContentType.NewPassword
    },
    leadingIcon = AuthentUiTheme.drawables.confirmationPasswordIcon,
    actions = KeyboardActions(onDone = { onValidate() }),
    imeAction = ImeAction.Done
)

@Composable
internal fun NewPasswordTextField(
    modifier: Modifier = Modifier,
    value: String,
    onNewPasswordChange: (text: String) -> Unit
) = PasswordTextField(
    value = value,
    onValueChange = onNewPasswordChange,
    label = stringResource(id = R.string.new_password_label),
    modifier = modifier.semantics(mergeDescendants = false) {
        contentType = ContentType.NewPassword
    },
    leadingIcon = AuthentUiTheme.drawables.newPasswordIcon,
    imeAction = ImeAction.Next
)

@Composable
internal fun OldPasswordTextField(
    value: String,
    onOldPasswordChange: (text: String) -> Unit,
    modifier: Modifier = Modifier
) = PasswordTextField(
    value = value,
    onValueChange = onOldPasswordChange,
    label = stringResource(id = R.string.old_password_label),
    modifier = modifier.semantics(mergeDescendants = false) {
        // Uses the plain Password autofill type because this field takes the existing password,
        // unlike the two new-password fields.
        contentType = ContentType.Password
    },
    leadingIcon = AuthentUiTheme.drawables.oldPasswordIcon,
    imeAction = ImeAction.Next
)

/**
 * isError is derived from supportingText: passing "Too short" both shows that text and puts the
 * field in error state, while null shows nothing and clears the error. leadingIcon defaults to
 * ic_password, and passing null removes the leading icon entirely.
 */
@Composable
internal fun PasswordTextField(
    value: String,
    onValueChange: (text: String) -> Unit,
    label: String?,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    @DrawableRes leadingIcon: Int? = R.drawable.ic_password,
    actions: KeyboardActions = KeyboardActions.Default,
    imeAction: ImeAction = ImeAction.Default,
    supportingText: String? = null
) {

    // Remembered per field instance, so each field toggles on its own, and the flag is kept across
    // recompositions; it starts false so the text is masked.
    var passwordVisible by remember { mutableStateOf(false) }

    // The visual transformation only changes what is drawn; onValueChange still receives the
    // unmasked text.
    AuthentTextField(
        value = value,
        onValueChange = onValueChange,
        label = label?.let { { Text(text = it, style = AuthentUiTheme.typography.labelStyle) } },
        modifier = modifier,
        placeholder = placeholder,
        isError = supportingText != null,
        singleLine = true,
        visualTransformation =
            if (passwordVisible) VisualTransformation.None
            else PasswordVisualTransformation(), // hides password and it can't be seen.
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Password,
            imeAction = imeAction
        ),
        trailingIcon = {
            // Toggles the password visibility
            val mVisibilityIcon = if (passwordVisible) AuthentUiTheme.drawables.passwordVisibleIcon else AuthentUiTheme.drawables.passwordHiddenIcon
            val mVisibilityContentDesc = stringResource(id = if (passwordVisible) R.string.hide_password else R.string.show_password)
            IconButton(onClick = { passwordVisible = !passwordVisible }) {
                // The content description names the action the button will perform, so a visible
                // password is announced as hide_password.
                Icon(painter = painterResource(id = mVisibilityIcon), contentDescription = mVisibilityContentDesc)
            }
        },
        keyboardActions = actions,
        leadingIcon = leadingIcon?.let {
            // The leading icon is decorative and has a null content description, so screen readers
            // skip it.
            @Composable {
                Icon(
                    painter = painterResource(id = it),
                    contentDescription = null
                )
            }
        },
        supportingText = supportingText?.let { { Text(text = it) } },
        enabled = true
    )
}

@AccountManager2
@Composable
private fun PasswordTextFieldPreview() = previewTheme {
    // The value is a constant empty string and onValueChange does nothing, so typing in the
    // preview leaves the field unchanged.
    PasswordTextField(
        value = "",
        label = "Label",
        placeholder = "placeholder",
        onValueChange = {}
    )
}
