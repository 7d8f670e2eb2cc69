/*
 * Shows the OTP media selection step, driven by a view model built for the given request. When the
 * screen first composes, it asks the view model to load the available media. It then renders a
 * loading view, the selection content or a full-screen error, depending on the collected UI state.
 * Selecting a medium and confirming go back to the view model. The view model's one-shot events
 * reach the caller's success and error callbacks through an OtpMediaCollector.
 */
package com.dalrera.android.services.authent.ui.otp.view.media

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dalrera.android.services.authent.dataservice.otp.OtpRequest
import com.dalrera.android.services.authent.model.GenerateOTPResult
import com.dalrera.android.services.authent.model.OTPMedia
import com.dalrera.android.services.authent.ui.otp.OtpEvent
import notifications.OtpMediaScreenState as ChooseOtpMediaUiState
import com.dalrera.android.services.authent.ui.theme.AuthentUiTheme
import com.dalrera.android.services.authent.ui.view.ErrorView
import com.dalrera.android.services.authent.ui.view.LoadingView
import com.dalrera.android.services.common.api.repository.ReportSink as AccountRepository

@Composable
fun <T : OtpRequest> ChooseOtpMediaScreen(
    otpParameter: T,
    onOtpGenerated: (media: OTPMedia, generateOTPResult: GenerateOTPResult) -> Unit,
    onError: (error: OtpEvent.Error) -> Unit,
    getEventRepository: () -> AccountRepository,
    header: (@Composable () -> Unit)? = null,
    footer: (@Composable () -> Unit)? = null,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(0.dp)
) {
    // The factory is used only when no view model exists yet for this owner, so a later
    // otpParameter value does not replace the one the view model was built with.
    val viewModel: ChooseOtpMediaViewModel<T> = viewModel(
        factory = ChooseOtpMediaViewModel.Factory(otpParameter)
    )

    val state by viewModel.uiState.collectAsState()
    val resources = LocalResources.current
    // Keyed on Unit, the load runs once each time this screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.getOtpMedias(otpParameter)
    }

    with(state) {
        when (this) {
            is ChooseOtpMediaUiState.Loading -> {
                LoadingView(
                    modifier = modifier.fillMaxSize(),
                )
            }

            is ChooseOtpMediaUiState.Loaded -> {
                // Resources are read at composition time and handed to confirmSelection when
                // Continue is pressed, while selecting a medium calls selectMedia directly.
                ChooseOtpMediaContent(
                    selectedMedia = this.model.mediaSelected,
                    otpMedias = this.model.otpMedias,
                    liveRegionText = this.model.errorMessage,
                    onContinue = {
                        viewModel.confirmSelection(resources = resources)
                    },
                    onMediaSelected = viewModel::selectMedia,
                    leadingSlot = header,
                    trailingSlot = footer,
                    getEventRepository = getEventRepository,
                    modifier = modifier,
                    values = values,
                )
            }

            is ChooseOtpMediaUiState.ErrorFullScreen -> {
                // The title is omitted when the theme provides no error title resource.
                ErrorView(
                    title = AuthentUiTheme.strings.errorTitleRes?.let { stringResource(id = it) },
                    message = message.asString(),
                    modifier = modifier,
                    getEventRepository = getEventRepository,
                    values = values,
                )
            }
        }
    }

    // Forwards the view model's one-shot events to the caller's callbacks
    LaunchedEffect(Unit) {
        // Collection lasts as long as this composable stays in composition and is cancelled when
        // it leaves.
        viewModel.events.collect(
            OtpMediaCollector(
                onOtpGenerated = onOtpGenerated,
                onError = onError
            )
        )
    }
}
