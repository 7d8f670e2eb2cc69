/*
 * Renders a two-step sign-in screen: the first step edits the login, and the second shows that
 * login read-only and edits the password. The continue button and both keyboard Done actions check
 * for blank input, normalise the values, record them as the last submitted pair and pass them to
 * onContinueClick. The displayed error comes from local validation, or from externalError while
 * the login has not been edited since it was submitted. When vinciErrorCode is set and the
 * credentials are unchanged since the last submission, the continue button gets a branded label
 * and routes to onVinciError. The window height decides whether the button scrolls with the fields
 * or is pinned at the bottom.
 */
package com.dalrera.android.services.authent.ui.password.reset.login

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.adaptive.allVerticalHingeBounds
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.window.core.layout.WindowSizeClass
import authentication.Authentication
import com.dalrera.android.services.authent.ui.login.theme.AuthentUiLoginTheme
import com.dalrera.android.services.authent.ui.theme.AuthentUiTheme
import com.dalrera.android.services.authent.ui.theme.getHorizontalScreenPadding
import com.dalrera.android.services.authent.ui.utils.EventErrorMessageEffect
import com.dalrera.android.services.authent.ui.view.AuthentTextField
import com.dalrera.android.services.authent.ui.view.AuthentUiLink as TextLinkButton
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.services.common.ui.compose.theme.DalreraPrimaryButton
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.PreviewTheme
import androidx.compose.ui.tooling.preview.Preview as ScreenPreviews
import resources.R

/**
 * isPasswordStep selects the step. authRepository is passed to EventErrorMessageEffect as a
 * supplier and is never called here. contentPadding is applied and then consumed as window insets.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
public fun GetLoginScreen(
  initialLogin: String,
  isPasswordStep: Boolean,
  externalError: String?,
  vinciErrorCode: String?,
  brandName: String,
  onContinueClick: (String, String) -> Unit,
  onVinciError: (String, String) -> Unit,
  onHelpClicked: () -> Unit,
  onForgotLinkClick: () -> Unit,
  modifier: Modifier = Modifier,
  authRepository: () -> ReportSink = { Authentication.requireInstance().callback.repository },
  contentPadding: PaddingValues = PaddingValues(0.dp),
) {
    val keyboardController: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current
    val context: Context = LocalContext.current
    // When the screen leaves composition, or the controller instance changes, the returned
    // KeyboardHideOnDispose hides the keyboard.
    DisposableEffect(keyboardController) { KeyboardHideOnDispose(keyboardController) }

    // initialLogin is read only when no saved value exists, so later changes to the parameter do
    // not replace what the user typed, and the value survives configuration changes.
    var login by rememberSaveable {
        mutableStateOf(initialLogin)
    }
    var password by rememberSaveable {
        mutableStateOf("")
    }
    // Both values stay null until the first submission, so the credentials never count as
    // unchanged before then.
    var lastSavedLogin by rememberSaveable {
        mutableStateOf<String?>(null)
    }
    var lastSavedPassword by rememberSaveable {
        mutableStateOf<String?>(null)
    }

    // Set by the empty-field checks and reset to null on any edit of either field.
    var localError: String? by rememberSaveable { mutableStateOf<String?>(null) }

    // The external error is only shown while the login is still the one last submitted
    val error = localError?.takeIf { it.isNotBlank() } ?: externalError.takeIf { login === lastSavedLogin }

    // It receives the same resolved error that is displayed further down, so both always see one
    // value.
    EventErrorMessageEffect(error, authRepository)

    // Also used to pick the horizontal screen padding for the scroll area and the pinned button.
    val windowSizeClass = currentWindowAdaptiveInfo().windowSizeClass
    // Example: a window 700dp high with no vertical hinge is tall, so the button is pinned below
    // the scroll area. A window 360dp high is below 480dp, so the button scrolls with the fields.
    val windowPosture = currentWindowAdaptiveInfo().windowPosture
    //Version is considered tall if the height is at least 480dp and no vertical hinges are present.
    val isTall =
        windowSizeClass.isHeightAtLeastBreakpoint(WindowSizeClass.HEIGHT_DP_MEDIUM_LOWER_BOUND) &&
                windowPosture.allVerticalHingeBounds.isEmpty()

    // Branches are tested in order and the first match wins. The two empty-field checks therefore
    // run before the Vinci shortcut.
    val onContinue: () -> Unit = {
        keyboardController?.hide()
        when {
            // In the login step only the login is required. Nothing is submitted and the message
            // replaces any external error.
            login.isBlank() && !isPasswordStep -> localError =
                context.getString((R.string.error_empty_login))
            // In the password step both values must be non-blank, for example when login is "a@b"
            // and password is "   ".
            isPasswordStep && (login.isBlank() || password.isBlank()) -> localError =
                context.getString((R.string.error_empty_fields))

            // This matches only if neither field changed since the last submission. Any edit makes
            // a comparison fail and falls through to a normal submission. ContinueButton uses the
            // same unchanged test to choose its branded label.
            vinciErrorCode != null && (vinciErrorCode == "COMPTE_VINCI_NON_FINALISE_SFR" || vinciErrorCode == "COMPTE_VINCI_NON_FINALISE_RED") && login == lastSavedLogin && password == lastSavedPassword -> {
                onVinciError(login, password)
            }

            else -> {
                // Every space is removed from the login ("a b@x" becomes "ab@x"), but the password
                // is only trimmed at its ends. Writing the values back keeps the fields equal to
                // what lastSaved* records.
                login = login.replace(" ", "")
                password = password.trim()
                // Saving the same String object that login now holds makes the identity check for
                // externalError true until the next edit.
                lastSavedLogin = login
                lastSavedPassword = password
                onContinueClick(login, password)
            }
        }
    }

    // Scroll the forgot-login link into view when the IME opens.
    val bringEmailIntoView = remember { BringIntoViewRequester() }
    val coroutineScope = rememberCoroutineScope()
    // Holds the current IME visibility, which is used as the key that restarts the effect below.
    val isImeVisible by rememberUpdatedState(WindowInsets.isImeVisible)
    // Registered only in tall windows. When the IME closes, the restarted effect returns without
    // scrolling.
    if (isTall) LaunchedEffect(isImeVisible) {
        // The coroutine for LaunchedEffect restarts whenever isImeVisible changes
        if (!isImeVisible) return@LaunchedEffect
        // The scroll is launched in the composition-wide scope, so a restart of the effect does
        // not cancel it. It runs 100 ms after the IME is reported visible.
        coroutineScope.launch {
            delay(100L)

            // The requester is attached only to the forgot-login link, which exists only in the
            // login step.
            bringEmailIntoView.bringIntoView()
        }
    }

    // Centres the content column horizontally. Its width is capped at maxContentWidth.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
        // contentPadding is consumed before safeDrawingPadding, so insets it already covers are
        // not padded twice. imePadding then shrinks the column while the keyboard is open.
        Column(
            modifier = Modifier
                .widthIn(max = AuthentUiTheme.dimensions.maxContentWidth)
                .fillMaxSize()
                .padding(contentPadding)
                .consumeWindowInsets(contentPadding)
                .safeDrawingPadding()
                .imePadding()
        ) {
            // weight(1f) gives the scroll area all the height left over, which keeps the pinned
            // button at the bottom in tall windows.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(
                        horizontal = getHorizontalScreenPadding(windowSizeClass),
                        vertical = AuthentUiTheme.dimensions.screenVerticalPadding
                    ),
            ) {
                // The intro resource depends on the step, and both resources are formatted with
                // brandName.
                Text(
                    text = stringResource(
                        id = if (isPasswordStep) R.string.get_login_password_intro else R.string.get_login_intro,
                        brandName
                    ),
                    style = MaterialTheme.typography.bodyLarge,
                )

                if (!isPasswordStep) {
                    // This is null when the login theme supplies no resource id.
                    val loginLabel = AuthentUiLoginTheme.strings.loginLabel?.let { stringResource(id = it) }

                    AuthentTextField(
                        login,
                        {
                            // An edit also breaks the identity with lastSavedLogin, so
                            // externalError is hidden until the next submission.
                            login = it
                            localError = null
                        },
                        Modifier
                            .semantics(
                                mergeDescendants = false
                            ) {
                                // Autofill hints that mark the field as holding a username or an
                                // email address.
                                contentType = ContentType.Username + ContentType.EmailAddress
                            }
                            .fillMaxWidth()
                            .padding(top = AuthentUiTheme.dimensions.verticalSpacing),
                        { Text(text = stringResource(id = R.string.login_field_label)) },
                        loginLabel,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Email,
                            imeAction = if (isPasswordStep) ImeAction.Next else ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(onDone = {
                        keyboardController?.hide()
                        when {
                            // Unlike onContinue, this path has no Vinci branch and leaves the
                            // password and lastSavedPassword untouched.
                            login.isBlank() -> {
                                localError = context.getString((R.string.error_empty_login))
                            }
                            else -> {
                                login = login.replace(" ", "")
                                lastSavedLogin = login
                                // The password is passed exactly as held, which in this step is
                                // whatever value remains saved.
                                onContinueClick(login, password)
                            }
                        }
                    }),
                        leadingIcon = {
                            Icon(painter = painterResource(id = AuthentUiTheme.drawables.userIcon), contentDescription = null)
                        },
                        trailingIcon = {
                            IconButton(onClick = onHelpClicked) {
                                Icon(painter = painterResource(id = AuthentUiTheme.drawables.helpIcon), contentDescription = null)
                            }
                        },
                    )
                    // The BringIntoViewRequester is attached to this link, so the IME effect
                    // scrolls the link into view.
                    TextLinkButton(
                        stringResource(id = R.string.forgot_login_link),
                        {
                            // The keyboard is hidden before navigation is handed to the caller.
                            keyboardController?.hide()
                            onForgotLinkClick()
                        },
                        Modifier
                            .align(Alignment.End)
                            .padding(top = AuthentUiTheme.dimensions.verticalSpacing)
                            .bringIntoViewRequester(bringEmailIntoView)
                    )
                } else {
                    // In the password step the login is shown as plain text and cannot be edited.
                    Row(modifier = Modifier
                        .padding(top = AuthentUiTheme.dimensions.verticalSpacing), verticalAlignment = Alignment.CenterVertically) {
                        Icon(painter = painterResource(id = AuthentUiTheme.drawables.userIcon),contentDescription = null, modifier = Modifier.size(40.dp).padding(end = 8.dp))
                        Text(text = login, style = MaterialTheme.typography.titleMedium)
                    }
                }

                if (isPasswordStep) {
                    Text(
                        text = stringResource(id = R.string.password_title),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = AuthentUiTheme.dimensions.verticalSpacing),
                        style = MaterialTheme.typography.titleMedium
                    )

                    // The field has no label or icons, and its keyboard uses the Done action.
                    AuthentTextField(password,
                        {
                            password = it
                            localError = null
                        },
                        Modifier.fillMaxWidth(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
                        keyboardActions = KeyboardActions(onDone = {
                        keyboardController?.hide()
                        when {
                            // Because isPasswordStep is true here, this requires both fields to be
                            // non-blank. This path skips the Vinci branch and always submits once
                            // both are filled.
                            login.isBlank() || isPasswordStep && password.isBlank() -> {
                                localError = context.getString((R.string.error_empty_fields))
                            }
                            else -> {
                                login = login.replace(" ", "")
                                password = password.trim()
                                lastSavedLogin = login
                                lastSavedPassword = password
                                onContinueClick(login, password)
                            }
                        }}
                    ))
                }

                // A blank message is treated as no error. For example, an externalError of "  "
                // shows nothing.
                val shownError = error?.takeIf { it.isNotBlank() }
                if (shownError != null) {
                    Text(
                        text = shownError,
                        modifier = Modifier
                            .padding(top = AuthentUiTheme.dimensions.verticalSpacing)
                            .semantics { liveRegion = LiveRegionMode.Polite },
                        color = AuthentUiTheme.colors.error,
                        style = AuthentUiTheme.typography.errorText
                    )
                }
                // Fixed gap between the last field or error and the in-scroll button.
                Spacer(modifier = Modifier.height(20.dp))
                // In short windows the button scrolls with the fields rather than being pinned.
                if (!isTall) {
                    ContinueButton(
                        vinciErrorCode,
                        login == lastSavedLogin && password == lastSavedPassword,
                        onContinue
                    )
                }
            }

            // The button is always visible at the bottom of the screen.
            if (isTall) {
                // In tall windows the button sits outside the scroll area and keeps screen-edge
                // padding.
                ContinueButton(
                    vinciErrorCode,
                    login == lastSavedLogin && password == lastSavedPassword,
                    onContinue,
                    Modifier
                        .padding(bottom = AuthentUiTheme.dimensions.screenVerticalPadding)
                        .padding(horizontal = getHorizontalScreenPadding(windowSizeClass))
                )
            }
        }
    }
}

/**
 * Only the label varies here. credentialsUnchanged is computed by the caller from the last
 * submitted pair.
 */
@Composable
private fun ContinueButton(
    errorLabel: String?,
    credentialsUnchanged: Boolean,
    onClickButton: () -> Unit,
    modifier: Modifier = Modifier,
) {
    DalreraPrimaryButton(
        if (errorLabel != null && credentialsUnchanged) {
            when (errorLabel) {
                "COMPTE_VINCI_NON_FINALISE_RED" -> {
                    stringResource(id = R.string.vinci_continue_with_brand, stringResource(id = R.string.vinci_brand_name_red))
            }
                "COMPTE_VINCI_NON_FINALISE_SFR" -> {
                    stringResource(id = R.string.vinci_continue_with_brand, stringResource(id = R.string.vinci_brand_name_primary))
                }
                else -> {
                    stringResource(id = R.string.continue_button)
                }
            }
        } else {
            stringResource(id = R.string.continue_button)
        },
        onClickButton,
        modifier
            .fillMaxWidth()
            .padding(top = AuthentUiTheme.dimensions.verticalSpacing)

    )
}

/**
 * externalError is not displayed here because lastSavedLogin starts as null, so the identity check
 * against login fails.
 */
@ScreenPreviews
@Composable
private fun GetLoginScreenPreview() {
    PreviewTheme {
        GetLoginScreen(
            initialLogin = "user@mail.example",
            isPasswordStep = false,
            externalError = "Ce champ est requis",
            vinciErrorCode = "COMPTE_VINCI_NON_FINALISE_SFR",
            brandName = "Telco",
            onContinueClick = { _, _->
            },
            onHelpClicked = { },
            onVinciError = { _, _ -> },
            onForgotLinkClick = { },

        )
    }
}

/**
 * The button shows the plain label because nothing has been submitted, so credentialsUnchanged is
 * false.
 */
@Composable
@Preview(widthDp = 360, heightDp = 700, showBackground = true)
private fun GetLoginScreenWithLoginNotEditablePreview() {
    PreviewTheme {
        GetLoginScreen(
            initialLogin = "user@mail.example",
            isPasswordStep = true,
            externalError = "Ce champ ",
            vinciErrorCode = "COMPTE_VINCI_NON_FINALISE_SFR",
            brandName = "Telco",
            onContinueClick = { _, _->

            },
            onHelpClicked = { },
            onVinciError = { _, _ -> },
            onForgotLinkClick = { },
        )
    }
}
