package com.dalrera.android.services.authent.ui.otp.view.code

import android.app.Activity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.dalrera.android.services.authent.dataservice.otp.InternalOtpFactory
import com.dalrera.android.services.authent.dataservice.otp.OtpRequest
import com.dalrera.android.services.authent.model.GenerateOTPResult
import com.dalrera.android.services.authent.ui.view.LoadingView
import com.google.android.gms.auth.api.phone.SmsRetriever
import authentication.Authentication
import com.dalrera.android.services.authent.ui.otp.OtpEvent
import otpui.OtpUiState
import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal val enterOtpCodeScreenLogger: Logger = LoggerFactory.getLogger("")

/**
 * Composable de capture du code OTP
 *
 * @param <T> otpParameter
 * @param otpParameter paramètre de création de code OTP
 * @param navigateToChooseOtpMedia action pour forcer la navigation vers l'écran de choix du moyen de diffusion
 * @param onContinue action à effectuer lorsque que l'utilisateur se connecte
 * @param onError action à effectuer lorsqu'une erreur est observée
 * @param notificationContent contenu de notification liée à l'envoi du code OTP
 * @param footerContent contenu du footer de l'écran
 * @param modifier modificateur du layout racine
 * @param initialCode eventuel code OTP précédement fourni par l'utilisateur
 * @param contentPadding paddings
 */
@Composable
fun <T : OtpRequest> EnterOtpCodeScreen(
    otpParameter: T,
    navigateToChooseOtpMedia: () -> Unit,
    onContinue: (OtpCodeState) -> Unit,
    onError: (OtpEvent.Error) -> Unit,
    notificationContent: (@Composable (notification: GenerateOTPResult.OTPNotification) -> Unit)?,
    footerContent: (@Composable () -> Unit)?,
    modifier: Modifier = Modifier,
    initialCode: String = "",
    kpiPrefix: String = "",
    contentPadding: PaddingValues = PaddingValues(0.dp)
) {

    // viewModel() returns the instance already stored for this owner, so the initializer runs only
    // once. Later changes to otpParameter or initialCode do not reach an existing view model.
    val viewModel: EnterOtpCodeViewModel<T> = viewModel(factory = viewModelFactory {
        initializer {
            EnterOtpCodeViewModel(
                otpParameter = otpParameter,
                dataService = InternalOtpFactory.getDataService(otpParameter),
                initialCode = initialCode,
                kpiPrefix = kpiPrefix,
                eventRepository = { Authentication.requireInstance().callback.repository }
            )
        }
    })

    // Each new state recomposes the branch below.
    val uiState by viewModel.uiState.collectAsState()

    val localContext = LocalContext.current

    // Logique relative aux sollicitations de la vue
    LaunchedEffect(Unit) {
        // Keyed on Unit, this collector starts once each time the screen enters composition. It
        // keeps the onContinue and onError passed at that moment.
        viewModel.events.collect(OtpEventCollector(onContinue = onContinue, onError = onError))
    }
    LaunchedEffect(Unit) {
        // Messages are shown with the context read when this effect starts.
        viewModel.effects.collect(OtpMessageCollector(context = localContext))
    }

    // Contenu
    when (val state = uiState) {
        is OtpUiState.Initial -> {
            // The loading view fills the whole area and does not apply contentPadding.
            LoadingView(modifier = modifier.fillMaxSize())
        }

        is OtpUiState.Content -> {
            val form = state.content

            // Null when the form does not allow another request, so the content receives no resend
            // action.
            val onResend: (() -> Unit)? = if (form.isSent) {
                { viewModel.generateOtpAgain(parameter = otpParameter) }
            } else {
                null
            }

            InsertOtpContent(
                model = form,
                onContinue = { viewModel.validateOtpCode(parameter = otpParameter, otpCode = it) },
                onFieldUpdate = { viewModel.clearError() },
                onHelpClick = navigateToChooseOtpMedia,
                onResendClick = onResend,
                onOtpSmsReceived = { result ->
                    when (result.resultCode) {
                        // Only a successful retrieval is handled; any other result code is
                        // ignored.
                        Activity.RESULT_OK -> {
                            // A result without data, or without the SMS message extra, is dropped
                            // silently.
                            result.data?.let {
                                val message =
                                    it.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                                message?.let {
                                    // Extracting the code from the message text is left to the
                                    // view model.
                                    viewModel.parseSms(smsContent = it)
                                }
                            }
                        }
                    }
                },
                topContent = notificationContent,
                bottomContent = footerContent,
                getEventRepository = { Authentication.requireInstance().callback.repository },
                modifier = modifier,
                contentPadding = contentPadding
            )
        }
    }
}
