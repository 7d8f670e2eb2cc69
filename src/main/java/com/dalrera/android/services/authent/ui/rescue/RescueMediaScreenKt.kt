/*
 * Hosts the rescue media flow as a navigation graph whose start destination is the list. Picking
 * an item in the list builds an edit route from that media and navigates to it. The edit
 * destination decodes the media from its arguments bundle and shows the editor. Login, listener,
 * padding and the report sink provider are passed through to both screens.
 */
package com.dalrera.android.services.authent.ui.rescue

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import authentication.Authentication
import app.resources8.DialogAction
import app.resources8.DialogListener
import app.resources8.ResourceIds
import com.dalrera.android.services.authent.model.RescueMedia
import com.dalrera.android.services.authent.ui.rescue.view.EditRescueMediaScreen
import com.dalrera.android.services.authent.ui.rescue.view.list.RescueMediaListScreen
import com.dalrera.android.services.common.api.repository.ReportSink

/**
 * The report sink default is a lambda, so the authentication instance is looked up only when a
 * screen calls the provider, not when this composable runs.
 */
@Composable
fun RescueMediaScreen(
    login: String,
    scaffoldCallback: DialogListener,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(0.dp),
    controller: NavHostController = rememberNavController(),
    owner: LifecycleOwner = LocalLifecycleOwner.current,
    repository: () -> ReportSink = { Authentication.requireInstance().callback.repository }
) = NavHost(controller, startDestination = "rescueMedias") {
    composable("rescueMedias") {
        RescueMediaListScreen(
            login = login,
            editRescueMedia = { rescueMedia: RescueMedia ->
                navigateToMedia(
                    controller,
                    rescueMedia
                )
            },
            modifier = modifier,
            innerPadding = values,
            lifecycleOwner = owner,
            reportSinkProvider = repository
        )

        // Keyed on Unit, this runs once each time the list destination enters composition,
        // including on return from the editor, but not on recomposition; it shows the message,
        // then sends BACK.
        LaunchedEffect(Unit) {
            scaffoldCallback.showMessage(ResourceIds.ResIdGroupThree.rescueMediasMessage)
            scaffoldCallback.onAction(DialogAction.BACK)
        }
    }

    composable(route = RescueMediaPrimaryRoute.Edit.route, RescueMediaPrimaryRoute.Edit.navArguments) {
        val rescueMedia = it.arguments?.let { RescueMediaPrimaryRoute.Edit.fromBundle(it) }
        when (rescueMedia) {
            // No rescue media in the arguments: leave this destination
            null -> {
                // Navigating inside an effect keeps it out of composition, so it fires once rather
                // than on every recomposition.
                LaunchedEffect(Unit) {
                    controller.navigateUp()
                }
            }

            else -> {
                EditRescueMediaScreen(
                    rescueMedia = rescueMedia,
                    login = login,
                    scaffoldCallback = scaffoldCallback,
                    modifier = modifier,
                    contentPadding = values,
                    reportSink = repository
                )
            }
        }
    }
}

/**
 * The edit destination reads the media back with fromBundle, so that must match what createRoute
 * encodes here.
 */
private fun navigateToMedia(controller: NavHostController, rescueMedia: RescueMedia) {
    controller.navigate(
        RescueMediaPrimaryRoute.Edit.createRoute(rescueMedia)
    )
}
