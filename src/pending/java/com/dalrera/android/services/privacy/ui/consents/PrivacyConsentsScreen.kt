/*
 * Shows the privacy consent flow as a full-screen dialog that lists each purpose with a
 * three-state switch, policy links, a footer and refuse, accept-all and OK buttons. All state
 * comes from PrivacyConsentsViewModel: its uiState decides what is drawn, and every user action is
 * sent back through its methods. A launched effect loads data and then collects the view model's
 * one-off events into ConsentsFlowCollector. When uiState asks for the exit warning, it replaces
 * the whole list and its buttons, and the only action left is leaving the app.
 */
package com.dalrera.android.services.privacy.ui.consents

import android.app.Activity
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dalrera.android.services.common.ui.compose.theme.DalreraPrimaryButton
import com.dalrera.android.services.common.ui.compose.theme.DalreraSecondaryButton
import com.dalrera.android.services.privacy.model.PrivacyParcours
import com.dalrera.android.services.privacy.model.PrivacyPurpose
import com.dalrera.android.services.privacy.model.PrivacySession
import com.dalrera.android.services.privacy.ui.LabelListener
import com.dalrera.android.services.privacy.ui.PrivacyFlowListener
import com.dalrera.android.services.privacy.ui.PrivacyLink
import com.dalrera.android.services.privacy.ui.PrivacyTheme
import com.dalrera.android.services.privacy.ui.widget.ConsentChoiceSwitch
import com.dalrera.android.services.privacy.ui.widget.ConsentValue
import core.PrivacyConfig
import core.R
import theme.DialogWindowSetup
import theme.PrivacyPreviewTheme
import util.findActivity
import kotlin.system.exitProcess

@Composable
fun PrivacyConsentsScreen(
    session: PrivacySession,
    parcours: PrivacyParcours,
    cancelable: Boolean,
    forceReload: Boolean,
    privacyActionListener: LabelListener,
    autoSave: Boolean = true,
    privacyFlowListener: PrivacyFlowListener? = null,
    onBackClicked: () -> Unit = {},
    viewModel: PrivacyConsentsViewModel = viewModel(factory = PrivacyConsentsViewModel.provideFactory(autoSave)),
) {
    // Read here, outside the effect, because ConsentsFlowCollector needs a Context and
    // LocalContext can only be read during composition.
    val context = LocalContext.current

    // With no keys, remember reads each config link once when the screen enters composition. A
    // later change in PrivacyConfig is not seen until the screen is composed again from scratch.
    val urlPrivacyPolicyFirstLink by remember {
        mutableStateOf(PrivacyConfig.getInstance().privacyPolicyFirstLink)
    }
    val urlPrivacyPolicySecondLink by remember {
        mutableStateOf(PrivacyConfig.getInstance().privacyPolicySecondLink)
    }

    // Collection runs only while the lifecycle is at least STARTED, so state changes made in the
    // background are drawn on return.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // The dialog can only be dismissed when no exit warning is shown
    val dismissible = remember(uiState, cancelable) {
        // It also needs either a cancelable caller or consents that already exist. For example,
        // with cancelable false and existingConsents null, back presses and outside taps are
        // ignored until the view model reports existing consents.
        !uiState.showWarningBeforeKillApp && (cancelable || uiState.existingConsents != null)
    }

    // Keyed on Unit, so it runs once each time the screen enters composition and is cancelled when
    // it leaves. load is called before collecting, and collect suspends for the life of the
    // effect, so nothing placed after it would run.
    LaunchedEffect(Unit) {
        viewModel.load(session, parcours, forceReload)
        viewModel.events.collect(ConsentsFlowCollector(privacyFlowListener, context, onBackClicked))
    }

    // onDismissRequest fires only for the back press or outside tap that the properties below
    // allow. Both are off while dismissible is false.
    Dialog(
        onDismissRequest = { onDialogDismissed(privacyFlowListener, onBackClicked) },
        properties = DialogProperties(
            dismissOnBackPress = dismissible,
            dismissOnClickOutside = dismissible,
            usePlatformDefaultWidth = true,
            decorFitsSystemWindows = false,
        )
    ) {
        DialogWindowSetup()

        // decorFitsSystemWindows is false, so the dialog draws edge to edge. The safeDrawing
        // padding keeps the content clear of system bars and cutouts.
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .padding(WindowInsets.safeDrawing.asPaddingValues()),
            color = PrivacyTheme.colors.surface,
            contentColor = PrivacyTheme.colors.onSurface,
        ) {
            Column {
                if (uiState.showWarningBeforeKillApp) {
                    WarningViewBeforeKillApp(this)
                } else {
                    // Refuse and accept-all both become setAllConsents with false or true. Switch
                    // changes, link taps and OK each go to their own view model method.
                    PrivacyItemsAndButtons(
                        scope = this,
                        data = uiState,
                        urlPrivacyPolicyFirstLink = urlPrivacyPolicyFirstLink,
                        urlPrivacyPolicySecondLink = urlPrivacyPolicySecondLink,
                        privacyActionListener = privacyActionListener,
                        dismiss = { accepted -> viewModel.setAllConsents(accepted) },
                        consentChanged = { purpose, value -> viewModel.onConsentChanged(purpose, value) },
                        privacyWebPageStarted = { title -> viewModel.onWebPageStarted(title) },
                        validate = { viewModel.validate() }
                    )
                }
            }
        }
    }
}

/**
 * Notifies the optional flow listener before the caller's own back handler, so the listener sees
 * onBack first.
 */
private fun onDialogDismissed(
    privacyFlowListener: PrivacyFlowListener?,
    onBackClicked: () -> Unit,
) {
    privacyFlowListener?.onBack()
    onBackClicked()
}

/**
 * The header row toggles the details panel. The switch inside the row reports choices on its own
 * and does not change expansion.
 */
@Composable
private fun ConsentItem(
    purpose: PrivacyPurpose,
    value: ConsentValue,
    onConsentChanged: (PrivacyPurpose, ConsentValue) -> Unit
) {
    // Saveable, so expansion survives configuration changes. The list items get no explicit key,
    // so this saved state follows the item's position in the list.
    val shown = rememberSaveable { mutableStateOf(false) }
    val shownAbout = rememberSaveable { mutableStateOf(false) }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .clickable {
                    shown.value = !shown.value
                    // Toggling the row always hides the about text again, so reopening a purpose
                    // shows the link and not the text.
                    shownAbout.value = false
                }
                .padding(
                    horizontal = PrivacyTheme.dimens.horizontal,
                    vertical = PrivacyTheme.dimens.vertical
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {

            Icon(
                painter = painterResource(id = if (shown.value) PrivacyTheme.icons.up else PrivacyTheme.icons.down),
                contentDescription = null,
                modifier = Modifier.size(PrivacyTheme.dimens.icon),
                tint = PrivacyTheme.colors.primary
            )

            // A purpose with no short question shows an empty title and gives the switch an empty
            // description.
            Text(
                text = purpose.shortQuestion ?: "",
                modifier = Modifier
                    .padding(PrivacyTheme.dimens.text)
                    .weight(1.0f),
                color = PrivacyTheme.colors.text,
                style = PrivacyTheme.typography.title
            )

            TriStateSwitch(
                value = value,
                onChoice = { choice -> onConsentChanged(purpose,  choice) },
                contentDescription = purpose.shortQuestion ?: ""
            )
        }

        if (shown.value) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = PrivacyTheme.dimens.detailsHorizontal,
                        vertical = PrivacyTheme.dimens.detailsVertical
                    )
                    .background(PrivacyTheme.colors.detailsBackground)
                    .padding(horizontal = 8.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = purpose.longQuestion ?: "",
                    color = PrivacyTheme.colors.secondary,
                    style = PrivacyTheme.typography.body
                )

                val about = purpose.about

                // The about link and text exist only when the purpose has non-empty about text.
                if (!about.isNullOrEmpty()) {
                    Spacer(Modifier.height(8.dp))

                    // The target is 0 or 1, and alpha is the target of each state being faded.
                    // With shownAbout true, alpha is 1, so the link is drawn fully transparent but
                    // still takes up space, and the about text is fully opaque.
                    Crossfade(
                        targetState = if (shownAbout.value) 1.0f else 0.0f,
                        animationSpec = tween(200),
                        label = ""
                    ) { alpha ->

                        PrivacyLink(
                            modifier = Modifier.alpha(1.0f - alpha),
                            text = stringResource(R.string.ps_privacy_about_show),
                            link = "",
                            contentPadding = PaddingValues(vertical = 8.dp),
                            style = PrivacyTheme.typography.link
                        ) { _, _ ->
                            shownAbout.value = true
                        }

                        // This reads the live flag, not the crossfade target, so during a fade
                        // both states compose the text when it is shown.
                        if (shownAbout.value) {
                            Text(
                                about,
                                modifier = Modifier.alpha(alpha),
                                color = PrivacyTheme.colors.secondary,
                                style = PrivacyTheme.typography.about
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun TriStateSwitch(
    value: ConsentValue,
    onChoice: (ConsentValue) -> Unit,
    contentDescription: String,
    modifier: Modifier = Modifier,
) {
    // factory runs once per view, so the contentDescription is applied only at creation. update
    // runs again on recomposition and resets the choice and listener, so the view always calls the
    // latest onChoice lambda.
    AndroidView(
        factory = { c ->
            ConsentChoiceSwitch(c, contentDescription)
        },
        modifier = modifier,
        update = { switch: ConsentChoiceSwitch ->
            switch.setChoice(value)
            switch.setOnChoiceChangedListener(onChoice)
        }
    )
}

@Composable
private fun PrivacyItemsAndButtons(
    scope: ColumnScope,
    data: PrivacyConsentsScreenData,
    urlPrivacyPolicyFirstLink: String,
    urlPrivacyPolicySecondLink: String,
    privacyActionListener: LabelListener,
    dismiss: (Boolean) -> Unit,
    consentChanged: (PrivacyPurpose, ConsentValue) -> Unit,
    privacyWebPageStarted: (String) -> Unit,
    validate: () -> Unit,
) {

    // The weight, taken from the caller's ColumnScope, gives the list all the leftover height.
    // That keeps the error text and buttons pinned below it.
    LazyColumn(modifier = with(scope) { Modifier.weight(1.0f) }) {

        item {
            PrivacyConsentsContent(data)
        }

        // Rows follow the iteration order of the privacyPurposes map. Each row gets the map value
        // as the current choice.
        items(data.privacyPurposes.entries.toList()) { entry ->
            ConsentItem(
                purpose = entry.key,
                value = entry.value,
                onConsentChanged = consentChanged
            )
        }

        item {
            LinksAndFooter(
                data = data,
                privacyPolicyLink = urlPrivacyPolicyFirstLink,
                privacyWebSiteLink = urlPrivacyPolicySecondLink,
                privacyWebPageStarted = privacyWebPageStarted,
                privacyActionListener = privacyActionListener
            )
        }
    }

    // The null check is repeated inside because the content is a separate lambda and the property
    // can't be smart-cast.
    scope.AnimatedVisibility(visible = data.validateErrorMessage != null) {

        data.validateErrorMessage?.let {
            Text(
                modifier = Modifier
                    .padding(20.dp)
                    .semantics { liveRegion = LiveRegionMode.Polite },
                text = it.asComposableString(),
                color = PrivacyTheme.colors.error,
                textAlign = TextAlign.Center,
                style = PrivacyTheme.typography.error
            )
        }
    }

    Column(
        modifier = Modifier.padding(
            horizontal = PrivacyTheme.dimens.buttonsHorizontal,
            vertical = PrivacyTheme.dimens.buttonsVertical
        ),
        verticalArrangement = Arrangement.spacedBy(PrivacyTheme.dimens.buttonsSpacing)
    ) {

        Row(
            horizontalArrangement = Arrangement.spacedBy(PrivacyTheme.dimens.buttonsRowSpacing)
        ) {

            // Both secondary buttons share the row width evenly through weight 1 each. Refuse and
            // accept-all dismiss with false and true. OK below calls validate instead.
            DalreraSecondaryButton(
                text = stringResource(R.string.ps_privacy_action_refuse),
                onClick = { onRefuseClicked(dismiss) },
                modifier = Modifier.weight(1f)
            )

            DalreraSecondaryButton(
                text = stringResource(R.string.ps_privacy_action_accept_all),
                onClick = { onAcceptClicked(dismiss) },
                modifier = Modifier.weight(1f)
            )
        }

        DalreraPrimaryButton(
            text = stringResource(R.string.ps_privacy_action_ok),
            onClick = validate,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * A named wrapper for the refuse button; it passes false to dismiss.
 */
private fun onRefuseClicked(dismiss: (Boolean) -> Unit) = dismiss(false)

/**
 * A named wrapper for the accept-all button; it passes true to dismiss.
 */
private fun onAcceptClicked(dismiss: (Boolean) -> Unit) = dismiss(true)

/**
 * Uses default screen data and blank URLs, so neither link is drawn in the preview.
 */
@Preview(showBackground = true)
@Composable
private fun PrivacyItemsAndButtonsPreview() {
    PrivacyPreviewTheme {
        Column {
            PrivacyItemsAndButtons(
                scope = this,
                data = PrivacyConsentsScreenData(),
                urlPrivacyPolicyFirstLink = "",
                urlPrivacyPolicySecondLink = "",
                privacyActionListener = LabelListener { },
                dismiss = {},
                consentChanged = { _: PrivacyPurpose, _: ConsentValue -> },
                privacyWebPageStarted = {},
                validate = {}
            )
        }
    }
}

/**
 * Each link is shown only when its URL isn't blank, and the footer only when footerValue is
 * non-empty. The column's background sets it apart from the item list above.
 */
@Composable
private fun LinksAndFooter(
    data: PrivacyConsentsScreenData,
    privacyPolicyLink: String,
    privacyWebSiteLink: String,
    privacyWebPageStarted: (String) -> Unit,
    privacyActionListener: LabelListener
) {
    Column(
        Modifier
            .fillMaxWidth()
            .background(PrivacyTheme.colors.background)
            .padding(
                horizontal = PrivacyTheme.dimens.footerHorizontal,
                vertical = PrivacyTheme.dimens.footerVertical
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (privacyPolicyLink.isNotBlank()) {
            PrivacyLink(
                text = stringResource(id = R.string.ps_privacy_action_switch_to_website),
                link = privacyPolicyLink,
                contentPadding = PaddingValues(horizontal = 0.dp, vertical = 8.dp),
                style = PrivacyTheme.typography.link
            ) { link, text ->
                onFirstLinkClicked(privacyWebPageStarted, privacyActionListener, link, text)
            }
        }

        if (privacyWebSiteLink.isNotBlank()) {
            PrivacyLink(
                text = stringResource(id = R.string.ps_privacy_action_switch_to_website_link),
                link = privacyWebSiteLink,
                contentPadding = PaddingValues(horizontal = 0.dp, vertical = 8.dp),
                style = PrivacyTheme.typography.link
            ) { link, text ->
                onSecondLinkClicked(privacyWebPageStarted, privacyActionListener, link, text)
            }
        }

        val value = data.footerValue

        if (!value.isNullOrEmpty()) {
            Text(
                text = value,
                color = PrivacyTheme.colors.footerText,
                style = PrivacyTheme.typography.footer
            )
        }
    }
}

/**
 * Reports the link title to the view model before handing the URL to the label listener. The
 * second link's handler follows the same two steps.
 */
private fun onFirstLinkClicked(
    privacyWebPageStarted: (String) -> Unit,
    privacyActionListener: LabelListener,
    url: String,
    title: String
) {
    privacyWebPageStarted(title)
    privacyActionListener.invoke(url)
}

/**
 * Same steps as the first link: the title goes to privacyWebPageStarted, then the URL goes to the
 * label listener.
 */
private fun onSecondLinkClicked(
    privacyWebPageStarted: (String) -> Unit,
    privacyActionListener: LabelListener,
    url: String,
    title: String
) {
    privacyWebPageStarted(title)
    privacyActionListener.invoke(url)
}

/**
 * The weighted Box, with fill set to true, takes all the remaining height and centres the warning.
 * This pushes the exit button to the bottom of the dialog.
 */
@Composable
private fun WarningViewBeforeKillApp(scope: ColumnScope) {
    val context = LocalContext.current

    Box(
        modifier = with(scope) { Modifier.fillMaxWidth().weight(1.0f, true) },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(id = R.string.ps_privacy_message_warning_app),
            modifier = Modifier
                .padding(20.dp),
            color = PrivacyTheme.colors.warningText,
            style = PrivacyTheme.typography.warning
        )
    }

    DalreraPrimaryButton(
        text = stringResource(R.string.ps_privacy_action_exit),
        onClick = { onExitAppClicked(context) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp)
    )
}

/**
 * findActivity unwraps the Context to its Activity. If none is found, exitApp still ends the
 * process.
 */
private fun onExitAppClicked(context: Context) = exitApp(context.findActivity())

private fun exitApp(activity: Activity?) {
    // finishAffinity finishes this activity and those below it with the same affinity in its task.
    // exitProcess then ends the process with status 2 and never returns.
    activity?.finishAffinity()
    exitProcess(status = 2)
}
