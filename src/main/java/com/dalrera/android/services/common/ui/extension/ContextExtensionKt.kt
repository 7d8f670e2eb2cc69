/*
 * Exposes screen-reader status as Compose state: it starts from whether any enabled accessibility
 * service gives spoken feedback, then follows touch-exploration changes through a listener added
 * on entering composition and removed on dispose.
 */
package com.dalrera.android.services.common.ui.extension

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
fun Context.collectScreenReaderEnabledAsState(): State<Boolean> {
    val accessibilityManager = this.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
    val screenReaderMode = remember { mutableStateOf(accessibilityManager?.hasSpokenFeedbackService() ?: false) }

    // Keyed on the manager, so a different instance re-registers the listener.
    DisposableEffect(accessibilityManager) {
        val onChangeListener = AccessibilityManager.TouchExplorationStateChangeListener {
            screenReaderMode.value = it
        }
        accessibilityManager?.addTouchExplorationStateChangeListener(onChangeListener)

        onDispose {
            accessibilityManager?.removeTouchExplorationStateChangeListener(onChangeListener)
        }
    }

    return screenReaderMode
}

private fun AccessibilityManager.hasSpokenFeedbackService(): Boolean {
    return this.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN).isNotEmpty()
}
