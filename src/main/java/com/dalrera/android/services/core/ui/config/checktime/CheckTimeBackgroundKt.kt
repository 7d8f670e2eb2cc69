/*
 * Shows a time-check alert dialog whenever the view model's outOfRange state is true, and starts
 * that view model listening when first composed. CheckTimeBackground reads the state and wraps the
 * caller's callbacks so each first clears outOfRange, which hides the dialog on the next
 * recomposition. It then passes them with the styling options to CheckTimeDialog, which holds no
 * state and only lays out a Material 3 AlertDialog with one button and centred title and text. By
 * default a tap outside does not close the dialog.
 */
package com.dalrera.android.services.core.ui.config.checktime

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import buttons.buttonElevation as buttonElevationOf
import app.resources2.ResourceIds

@SuppressLint("ModifierParameter")
@Composable
fun CheckTimeBackground(
    modifier: Modifier = Modifier,
    viewModel: CheckTimeViewModel = viewModel(),
    onDismissClick: () -> Unit = {},
    onConfirmClick: () -> Unit = {},
    icon: @Composable (() -> Unit)? = null,
    title: String = stringResource(id = ResourceIds.StringIds.checkTimeTitle),
    titleModifier: Modifier = Modifier,
    text: String = stringResource(id = ResourceIds.StringIds.checkTimeText),
    buttonModifier: Modifier = Modifier,
    shape: Shape = ButtonDefaults.shape,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    textColor: Color = Color.Unspecified,
    buttonElevation: Dp = 0.dp,
    tonalElevation: Dp = AlertDialogDefaults.TonalElevation,
    dialogProperties: DialogProperties = DialogProperties(dismissOnClickOutside = false)
) {
    // collectAsState subscribes for as long as this composable stays in composition, and each new
    // value triggers recomposition. When the value turns false, the dialog leaves composition.
    if (viewModel.outOfRange.collectAsState().isVisible()) {
        // remember keyed on viewModel and the callback keeps each wrapper lambda's identity across
        // recompositions and rebuilds it only when either key changes. Clearing comes first, so
        // the dialog hides whatever the caller's callback then does.
        CheckTimeDialog(
            modifier = modifier,
            onDismissClick = remember(viewModel, onDismissClick) {
                { viewModel.clearOutOfRange(); onDismissClick() }
            },
            onConfirmClick = remember(viewModel, onConfirmClick) {
                { viewModel.clearOutOfRange(); onConfirmClick() }
            },
            icon = icon,
            titleModifier = titleModifier,
            title = title,
            text = text,
            buttonModifier = buttonModifier,
            shape = shape,
            colors = colors,
            textColor = textColor,
            buttonElevation = buttonElevation,
            tonalElevation = tonalElevation,
            dialogProperties = dialogProperties,
        )
    }

    /*
        Warm up
     */
    LaunchedEffect(key1 = Unit) {
        // Keyed on Unit, this runs once each time CheckTimeBackground enters composition, whether
        // or not the dialog is showing, and its coroutine is cancelled when CheckTimeBackground
        // leaves.
        viewModel.listenForCheckTimeData()
    }
}

@Composable
fun CheckTimeDialog(
    modifier: Modifier = Modifier,
    onDismissClick: () -> Unit = {},
    onConfirmClick: () -> Unit = {},
    icon: @Composable (() -> Unit)? = null,
    titleModifier: Modifier = Modifier,
    title: String = stringResource(id = ResourceIds.StringIds.checkTimeTitle),
    text: String = stringResource(id = ResourceIds.StringIds.checkTimeText),
    buttonModifier: Modifier = Modifier,
    shape: Shape = ButtonDefaults.shape,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    textColor: Color = Color.Unspecified,
    buttonElevation: Dp = 0.dp,
    tonalElevation: Dp = AlertDialogDefaults.TonalElevation,
    dialogProperties: DialogProperties = DialogProperties(dismissOnClickOutside = false)
) {
    // onDismissRequest fires on back press, or on an outside tap if dialogProperties allow it. It
    // runs onConfirmClick, so dismissing acts exactly like pressing the button.
    AlertDialog(
        onDismissRequest = { onConfirmClick() },
        confirmButton = {
            Button(
                onClick = { onConfirmClick() },
                modifier = buttonModifier,
                shape = shape,
                colors = colors,
                elevation = buttonElevationOf(buttonElevation),
            ) {
                // The label always comes from the string resource, with no parameter to replace
                // it. textColor of Color.Unspecified falls back to the content colour that Button
                // provides.
                Text(text = stringResource(id = ResourceIds.StringIds.checkTimeButton), color = textColor)
            }
        },
        modifier = modifier,
        icon = icon,
        title = {
            Text(
                text = title,
                modifier = titleModifier.fillMaxWidth(),
                textAlign = TextAlign.Center
            )
        },
        text = {
            Text(
                text = text,
                textAlign = TextAlign.Center
            )
        },
        tonalElevation = tonalElevation,
        properties = dialogProperties
    )
}

/**
 * Reading value during composition is what makes the caller recompose when the state changes.
 */
private fun State<Boolean>.isVisible(): Boolean = value
