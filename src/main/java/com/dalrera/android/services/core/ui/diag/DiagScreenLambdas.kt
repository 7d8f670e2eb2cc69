package com.dalrera.android.services.core.ui.diag

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.persistentListOf

/**
 * Lambdas @Composable mémoïsées qui affichent les écrans de diagnostic
 * avec des données d'exemple, seules ou dans une Surface plein écran.
 */
internal object DiagScreenLambdas {
	val callbackLambda: @Composable () -> Unit = {
		DiagScreen(
			appName = "Demo Inbox",
			brandName = "Demo Operator",
			diagScreenPath = persistentListOf("Settings", "Données de diagnostic"),
			primaryAction = ::noOpCallback,
			secondaryAction = ::noOpCallback
		)
	}

	/**
	 * Takes no callbacks, unlike callbackLambda.
	 */
	val tabsLambda: @Composable () -> Unit = {
		DiagSheetScreen(
			appName = "Demo Inbox",
			brandName = "Demo Operator",
			diagScreenPath = persistentListOf("Settings", "Données de diagnostic")
		)
	}

	/**
	 * Reads callbackLambda when composed, so the full-screen variant always shows the same screen
	 * as the bare lambda.
	 */
	val surfaceContentLambda: @Composable () -> Unit = {
		Surface(
			modifier = Modifier.fillMaxSize(),
			content = callbackLambda
		)
	}

	val surfaceLambda: @Composable () -> Unit = {
		Surface(
			modifier = Modifier.fillMaxSize(),
			content = tabsLambda
		)
	}

	/**
	 * Target of both DiagScreen callbacks, so agreeing or refusing does
	 * nothing in these samples.
	 */
	private fun noOpCallback() {}
}
