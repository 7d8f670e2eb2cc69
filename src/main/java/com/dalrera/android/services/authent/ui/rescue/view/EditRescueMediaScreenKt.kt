/*
 * Hosts a multi-step change of a rescue media in its own NavHost: an OTP check on the current
 * media, a form for the new value, an OTP check on that value, then a success or an error screen.
 * One view model is created outside the graph and shared by every destination. Each screen reports
 * its outcome to the view model, and one collector turns the events it emits into navigation. Each
 * navigation trims the back stack so that back presses never reopen a finished step. The default
 * report sink and the view model's dependencies come from the SDK instance.
 */
package com.dalrera.android.services.authent.ui.rescue.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute

import app.resources8.DialogAction
import app.resources8.DialogListener
import scaffold.R

import com.dalrera.android.services.authent.model.RescueMedia
import com.dalrera.android.services.authent.dataservice.otp.rescuemedia.verif.RescueMediaVerifOtpParameter
import com.dalrera.android.services.authent.ui.otp.navigation.AuthentUiOtpScreens
import com.dalrera.android.services.authent.ui.rescue.view.edit.EditRescueMediaScreen as EditRescueMediaForm
import com.dalrera.android.services.authent.ui.rescue.view.navigation.RescueMediaRoute
import com.dalrera.android.services.authent.ui.rescue.view.success.EditRescueSuccessScreenContent
import com.dalrera.android.services.authent.ui.theme.AuthentUiTheme
import com.dalrera.android.services.authent.ui.utils.EventViewEffect
import com.dalrera.android.services.authent.ui.view.ErrorView
import com.dalrera.android.services.common.api.repository.ReportSink

import app.ids.AuthentSdk

/**
 * Rescue media edition flow: OTP verification of the current media, edition of the new value,
 * OTP verification of the new value, then a success or an error screen. The navigation between
 * these steps follows the events emitted by [EditRescueMediaViewModel].
 */
@Composable
public fun EditRescueMediaScreen(
    rescueMedia: RescueMedia,
    login: String,
    scaffoldCallback: DialogListener,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    navController: NavHostController = rememberNavController(),
    reportSink: () -> ReportSink = { createRepository() }
): Unit {
    // Captured once here so that the event collector below can resolve error strings outside any
    // composable scope.
    val context = LocalContext.current
    // Created outside the NavHost, so every destination and the event collector use the same
    // instance, including the edited value the form stores in it.
    val viewModel: EditRescueMediaViewModel = viewModel { createViewModel(this) }
    // Keyed on Unit, so collection starts once and survives recompositions, and navigation happens
    // only in response to events.
    LaunchedEffect(Unit) {
        viewModel.events.collect { event ->
            when (event) {
                RescueMediaEvent.VerificationSucceeded -> {
                    // Opens the form with an empty value and no error. Popping the verification
                    // route inclusively removes it, so back cannot return to the first OTP step.
                    navController.navigate(RescueMediaRoute.EditRescueMedia("", null)) {
                        popUpTo(RescueMediaRoute.OtpVerification.route) {
                            inclusive = true
                        }
                    }
                }
                is RescueMediaEvent.ModificationFailed -> {
                    // Reopens the form with the value that failed and its resolved message, so the
                    // user's input is restored next to the error.
                    navController.navigate(
                        RescueMediaRoute.EditRescueMedia(event.value, event.error.resolveString(context))
                    ) {
                        // Pops the existing form entry inclusively, so repeated failures leave
                        // only one form on the back stack.
                        popUpTo<RescueMediaRoute.EditRescueMedia> {
                            inclusive = true
                        }
                    }
                }
                RescueMediaEvent.ValidatedEdit -> {
                    // Popping OtpModification inclusively drops any earlier OTP entry for the new
                    // value, so repeated submissions do not stack OTP screens. The form stays
                    // beneath it.
                    navController.navigate(RescueMediaRoute.OtpModification.route) {
                        popUpTo(RescueMediaRoute.OtpModification.route) {
                            inclusive = true
                        }
                    }
                }
                RescueMediaEvent.ModificationSucceeded -> {
                    // Popping the whole graph inclusively makes the success screen the only entry,
                    // so back cannot reach the form or the OTP steps.
                    navController.navigate(RescueMediaRoute.EditRescueSucceed) {
                        popUpTo(navController.graph.id) {
                            inclusive = true
                        }
                    }
                }
                is RescueMediaEvent.VerificationFailed -> {
                    // The error may be null. The route message is then null, and the error screen
                    // falls back to its default text.
                    navController.navigate(RescueMediaRoute.EditRescueError(event.error?.resolveString(context))) {
                        popUpTo(navController.graph.id) {
                            inclusive = true
                        }
                    }
                }
            }
        }
    }
    // Starts on the verification of the current media.
    NavHost(navController, RescueMediaRoute.OtpVerification.route, modifier) {
        composable(RescueMediaRoute.OtpVerification.route) {
            // Each outcome is forwarded to the view model, which decides the next step through its
            // events.
            AuthentUiOtpScreens(
                RescueMediaVerifOtpParameter(rescueMedia, login),
                scaffoldCallback,
                { viewModel.onOtpVerificationSuccess() },
                { viewModel.onOtpVerificationError(it.errorMessage) },
                reportSink,
                Modifier.fillMaxSize(),
                outerPaddingValues = contentPadding
            )
        }
        // Uses a type-safe route; toRoute decodes the initial value and the error message passed
        // by navigate.
        composable<RescueMediaRoute.EditRescueMedia> { backStackEntry ->
            val route = backStackEntry.toRoute<RescueMediaRoute.EditRescueMedia>()
            // A fresh form entry is created on each failure, so the tag and the scaffold setup
            // below run again for each entry.
            EventViewEffect(reportSink, R.string.tag_rescue_media_edit, rescueMedia.name)
            // Sets the scaffold title and a BACK action once per entry, not on every
            // recomposition.
            LaunchedEffect(Unit) {
                scaffoldCallback.showMessage(R.string.rescue_media_edit_title)
                scaffoldCallback.onAction(DialogAction.BACK)
            }
            // Each edit is pushed into the view model, which later builds the OTP request for the
            // new value.
            EditRescueMediaForm(
                rescueMedia,
                route.initialValue,
                route.errorMessage,
                { viewModel.setEditedValue(it) },
                createRepository = reportSink,
                values = contentPadding
            )
        }
        composable(RescueMediaRoute.OtpModification.route) {
            // The request is built from the view model at composition time, so it reflects the
            // value set by the form.
            AuthentUiOtpScreens(
                viewModel.buildModificationRequest(rescueMedia, login),
                scaffoldCallback,
                { viewModel.onOtpModificationSuccess(login, rescueMedia) },
                { viewModel.onOtpModificationError(it.errorMessage) },
                reportSink,
                Modifier.fillMaxSize(),
                outerPaddingValues = contentPadding,
                descriptionInputOtp = {},
                scaffoldTitle = R.string.rescue_media_edit_title
            )
        }
        // The success and error screens both switch the scaffold to CLOSE, since the back stack
        // holds nothing to go back to.
        composable<RescueMediaRoute.EditRescueSucceed> {
            EventViewEffect(reportSink, R.string.tag_rescue_media_edit_success, rescueMedia.name)
            LaunchedEffect(Unit) {
                scaffoldCallback.showMessage(R.string.rescue_media_edit_title)
                scaffoldCallback.onAction(DialogAction.CLOSE)
            }
            EditRescueSuccessScreenContent(viewModel.toModificationTarget(rescueMedia), values = contentPadding)
        }
        composable<RescueMediaRoute.EditRescueError> { backStackEntry ->
            val route = backStackEntry.toRoute<RescueMediaRoute.EditRescueError>()
            EventViewEffect(reportSink, R.string.tag_rescue_media_edit_error, rescueMedia.name)
            LaunchedEffect(Unit) {
                scaffoldCallback.showMessage(R.string.rescue_media_edit_title)
                scaffoldCallback.onAction(DialogAction.CLOSE)
            }
            // Null when the theme defines no error title resource, so the error view then gets no
            // title.
            val errorTitle = AuthentUiTheme.resources.errorTitleRes?.let { stringResource(it) }
            val errorMessage = route.message ?: stringResource(R.string.rescue_media_edit_error_default_message)
            ErrorView(errorTitle, errorMessage, reportSink, values = contentPadding)
        }
    }
}

/**
 * Default repository provider, taken from the SDK instance.
 */
private fun createRepository(): ReportSink = AuthentSdk.requireInstance().callback.repository

/**
 * Builds the [EditRescueMediaViewModel] from the rescue service and the config of the SDK instance.
 */
private fun createViewModel(extras: CreationExtras): EditRescueMediaViewModel {
    // Both dependencies come from the same SDK instance. The CreationExtras passed by the
    // viewModel factory are not read.
    return EditRescueMediaViewModel(
        AuthentSdk.requireInstance().rescueService,
        AuthentSdk.requireInstance().config
    )
}
