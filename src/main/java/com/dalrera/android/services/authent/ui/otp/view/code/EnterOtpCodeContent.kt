/*
 * Renders a one-time code entry screen in Compose: a numeric field kept in local state, a continue
 * button with a loading spinner over it, optional help and resend links, and caller-supplied slots
 * above and below. When the model carries a prefilled code, an effect types it into the field one
 * character every 200 ms and then submits it. When the notification is an SMS, a broadcast
 * receiver for the SMS Retriever user-consent action hands the consent intent to an activity
 * launcher, and the launcher's result goes to onOtpSmsReceived. User actions are recorded as
 * events on the repository that getEventRepository returns, and that function is called again at
 * each use.
 */
package com.dalrera.android.services.authent.ui.otp.view.code

import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.dalrera.android.services.authent.model.GenerateOTPResult
import com.dalrera.android.services.authent.ui.theme.AuthentUiTheme
import com.dalrera.android.services.authent.ui.theme.getHorizontalScreenPadding
import com.dalrera.android.services.authent.ui.utils.EventErrorMessageEffect
import com.dalrera.android.services.authent.ui.view.AuthentTextField
import com.dalrera.android.services.authent.ui.view.AuthentUiLink
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.services.common.ui.compose.theme.DalreraPrimaryButton
import com.google.android.gms.auth.api.phone.SmsRetriever
import app.resources8.ResourceIds.ResIdGroupThree
import kotlinx.coroutines.delay
import org.slf4j.LoggerFactory
import otpui.OtpContent as OtpModel
import kotlin.math.min

private val LOG = LoggerFactory.getLogger("EnterOtpCodeContent")

/**
 * Content of InsertOtpCode screen
 *
 * @param model domain model of the screen
 * @param onContinue callback when we want to continue
 * @param onResendClick callback when we want to get another code
 * @param onFieldUpdate callback when the code field changes
 * @param onHelpClick callback when we want to get help
 * @param onOtpSmsReceived callback with the result of the SMS user consent screen
 * @param topContent content shown above the code field
 * @param bottomContent content shown at the bottom
 * @param getEventRepository provides the repository events are sent to
 * @param contentPadding The padding of the content
 */
@SuppressLint("UnspecifiedRegisterReceiverFlag")
@Composable
fun InsertOtpContent(
    model: OtpModel,
    onContinue: (otpCode: String) -> Unit,
    onResendClick: (() -> Unit)?,
    onFieldUpdate: (otpCode: String) -> Unit,
    onHelpClick: (() -> Unit)?,
    onOtpSmsReceived: (ActivityResult) -> Unit,
    topContent: (@Composable (notification: GenerateOTPResult.OTPNotification) -> Unit)?,
    bottomContent: (@Composable () -> Unit)?,
    getEventRepository: () -> ReportSink,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(all = 0.dp)
) {
    val context = LocalContext.current
    // The field text lives here, not in the model, and starts empty; remember keeps it across
    // recompositions but not across a configuration change.
    val otpState = remember { mutableStateOf("") }
    // Horizontal padding follows the current window size class, so it can change when the window
    // is resized.
    val horizontalScreenPadding = getHorizontalScreenPadding(currentWindowAdaptiveInfo().windowSizeClass)

    EventErrorMessageEffect(model.errorMessage, getEventRepository)
    // Keyed on prefilledCode, so a new value cancels a typing loop that is still running and
    // starts again. A null or blank code returns early, with no event and no continue.
    LaunchedEffect(key1 = model.prefilledCode) {
        val text = model.prefilledCode ?: ""
        if (text.isBlank()) return@LaunchedEffect
        getEventRepository().addEvent(
            Event.newBuilder()
                .typeUserAction()
                .key(context.getString(ResIdGroupThree.otpEventKey))
                .value(context.getString(ResIdGroupThree.otpEventPrefilledValue))
                .build()
        )

        // types the prefilled code one character at a time, then continues
        otpState.value = ""
        // Clears the field and then grows the visible prefix one character per step; min keeps
        // endIndex at or below the length.
        val textLength = text.length
        var endIndex = 0
        // For "123456" the field shows "1", "12", up to "123456", with a 200 ms pause after each
        // step, so onContinue fires about 1.2 s later. Typing by the user during the loop is
        // overwritten by the next prefix.
        while (endIndex < textLength) {
            endIndex = min(endIndex + 1, textLength)
            otpState.value = text.substring(0, endIndex)
            delay(200)
        }
        // Submits the full prefilled text rather than otpState, and unlike the button it does not
        // check model.isLoading.
        onContinue(text)
    }

    // If this condition becomes false, the launcher and the effect leave composition, and the
    // receiver is unregistered.
    if (model.notification.isSMS()) {

        // The launcher must be created during composition, so it is built here and captured by the
        // receiver's callback below.
        val launcher = rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            onOtpSmsReceived(result)
        }

        // Keyed on context and phone number. A change to either disposes the old receiver, then
        // starts a new consent request and a new receiver.
        DisposableEffect(context, model.phoneNumber) {
            // The receiver can deliver a null intent; only a non-null consent intent is launched.
            val receiver = OtpSmsReaderReceiver { intent ->
                if (intent != null) {
                    launcher.launch(intent)
                }
            }

            val client = SmsRetriever.getClient(context)
            // The model's phone number is passed as the sender filter for the Play services
            // consent request.
            client.startSmsUserConsent(model.phoneNumber)
            val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
            // For Android 13 - It's required to set a 'Exported' state for the receiver
            when {
                // From API 33, a receiver for broadcasts sent by another app must state that it is
                // exported. SEND_PERMISSION limits delivery to senders holding that permission.
                Build.VERSION.SDK_INT >= 33 -> {
                    context.registerReceiver(
                        receiver,
                        intentFilter,
                        SmsRetriever.SEND_PERMISSION,
                        null,
                        Context.RECEIVER_EXPORTED,
                    )
                }

                else -> {
                    // Older API levels have no flags argument; the lint suppression on the
                    // function covers this call.
                    context.registerReceiver(receiver, intentFilter, SmsRetriever.SEND_PERMISSION, null)
                }
            }
            // When effect leave scope, remove receiver
            onDispose {
                // Runs when the keys change or the SMS branch leaves composition, so each
                // registration is paired with exactly one unregister.
                context.unregisterReceiver(receiver)
            }
        }
    }

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        // Width is capped before filling, and padding comes after verticalScroll so that it
        // scrolls with the content. consumeWindowInsets stops safeDrawingPadding from adding
        // insets that contentPadding already covers.
        Column(
            modifier = Modifier
                .widthIn(max = AuthentUiTheme.dimens.maxContentWidth)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(contentPadding)
                .consumeWindowInsets(contentPadding)
                .safeDrawingPadding()
                .padding(
                    horizontal = horizontalScreenPadding,
                    vertical = AuthentUiTheme.dimens.verticalScreenPadding,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The top slot receives the model's notification, for example to say where the code
            // was sent.
            topContent?.invoke(model.notification)

            // onFieldUpdate is called before local state changes, and the field shows only local
            // state. KeyboardType.Number only hints at the keyboard, so non-digit input is not
            // filtered. The error state and supporting text appear only when the error message
            // resolves to a string.
            AuthentTextField(
                value = otpState.value,
                onValueChange = {
                    onFieldUpdate(it)
                    otpState.value = it
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = AuthentUiTheme.dimens.contentSpacing),
                label = { Text(text = stringResource(id = ResIdGroupThree.codeLabel)) },
                isError = model.errorMessage?.asString() != null,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                supportingText = model.errorMessage?.asString()?.let { errorText ->
                    { Text(text = errorText) }
                },
            )

            // Custom loading button
            Box(
                contentAlignment = Alignment.Center
            ) {
                // The button stays enabled while loading, but a press during loading is ignored.
                // Otherwise the continue event is recorded first and then onContinue gets the
                // current field text.
                DalreraPrimaryButton(
                    text = stringResource(id = ResIdGroupThree.continueButton),
                    onClick = {
                        if (!model.isLoading) {
                            getEventRepository().addEvent(
                                Event.newBuilder()
                                    .typeUserAction()
                                    .key(context.getString(ResIdGroupThree.otpEventKey))
                                    .value(context.getString(ResIdGroupThree.otpEventContinueValue))
                                    .build()
                            )
                            onContinue(otpState.value)
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = AuthentUiTheme.dimens.contentSpacing),
                )
                // Drawn after the button inside the centred Box, so the spinner sits on top of it.
                if (model.isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.Center),
                        color = MaterialTheme.colorScheme.onPrimaryContainer
                    )
                }
            }
            // Help text appears only when the model provides it.
            model.helpText?.let { helpText ->
                Text(
                    modifier = Modifier
                        .padding(bottom = AuthentUiTheme.dimens.contentSpacing),
                    text = helpText.asString(),
                    color = AuthentUiTheme.colors.helpText,
                    style = AuthentUiTheme.typography.helpText
                )
            }
            // The resend prompt needs both a callback and the model flag; a null callback hides it
            // even when showResendLink is true.
            if (onResendClick != null && model.showResendLink) {
                Text(
                    text = stringResource(id = ResIdGroupThree.resendPrompt),
                    style = MaterialTheme.typography.bodyLarge
                )
                AuthentUiLink(
                    text = stringResource(id = ResIdGroupThree.resendLink),
                    onClick = onResendClick
                )
                Spacer(modifier = Modifier.height(AuthentUiTheme.dimens.contentSpacing))
            }
            // Same rule as resend: the help link needs both onHelpClick and showHelpLink.
            if (onHelpClick != null && model.showHelpLink) {
                AuthentUiLink(
                    text = model.helpLink.asString(),
                    onClick = onHelpClick
                )
                Spacer(modifier = Modifier.height(AuthentUiTheme.dimens.contentSpacing))
            }

            // The bottom slot comes last inside the scrolling column, so it scrolls with the rest
            // of the content.
            bottomContent?.invoke()
        }
    }
}
