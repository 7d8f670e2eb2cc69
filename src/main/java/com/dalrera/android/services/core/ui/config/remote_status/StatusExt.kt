/*
 * Compose helpers that turn a Status into the texts and title of a dialog, choosing each by its
 * action. Recommended and mandatory upgrades, not-compatible and should-work are handled. For any
 * other action, confirm text, body text and title throw IllegalStateException, while dismiss text
 * returns null. A non-null message on the Status replaces the default body text, which otherwise
 * embeds the app label found through the current Context's activity.
 */
package com.dalrera.android.services.core.ui.config.remote_status

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.compat.findActivity
import app.resources2.ResourceIds
import com.dalrera.android.services.common.api.data.Status
import com.dalrera.android.services.common.api.data.StatusAction

/**
 * Get confirm button text for dialog representation of Status
 * Only available for Status with action [StatusAction.ACTION_UPGRADE_MODE_RECOMMENDED], [StatusAction.ACTION_UPGRADE_MODE_MANDATORY],[StatusAction.ACTION_NOT_COMPATIBLE], [StatusAction.ACTION_SHOULD_WORK]
 */
val Status.confirmButtonText: String
    /**
     * The getter is composable because stringResource reads resources from the composition, so it
     * can only be read inside a composable.
     */
    @Composable
    get() = when (action) {
        StatusAction.ACTION_UPGRADE_MODE_RECOMMENDED,
        StatusAction.ACTION_UPGRADE_MODE_MANDATORY -> stringResource(id = ResourceIds.StringIds.status_upgrade_button)
        // These two actions get only an OK button, since dismissButtonText returns null for them.
        StatusAction.ACTION_NOT_COMPATIBLE,
        StatusAction.ACTION_SHOULD_WORK -> stringResource(id = android.R.string.ok)
        else -> throw IllegalStateException("Dialog should not be displayed for status action value $action")
    }

/**
 * Get cancel button text for dialog representation OF Status
 * Only available for Status with action [StatusAction.ACTION_UPGRADE_MODE_RECOMMENDED], [StatusAction.ACTION_UPGRADE_MODE_MANDATORY]
 */
val Status.dismissButtonText: String?
    @Composable
    get() = when (action) {
        StatusAction.ACTION_UPGRADE_MODE_RECOMMENDED -> stringResource(id = android.R.string.cancel)
        // A mandatory upgrade still gets a dismiss button, with its own label resource instead of
        // Cancel.
        StatusAction.ACTION_UPGRADE_MODE_MANDATORY -> stringResource(id = ResourceIds.StringIds.status_mandatory_dismiss_button)
        else -> null
    }

/**
 * Get text for dialog representation of Status
 * Only available for Status with action [StatusAction.ACTION_UPGRADE_MODE_RECOMMENDED], [StatusAction.ACTION_UPGRADE_MODE_MANDATORY],[StatusAction.ACTION_NOT_COMPATIBLE], [StatusAction.ACTION_SHOULD_WORK]
 */
val Status.text: String
    @Composable get() {
        // Null when the Context has no activity or getAppLabel returns null; the messages below
        // then format with an empty string.
        val appLabel: CharSequence? = LocalContext.current.findActivity()?.let { RemoteStatusViewModel.getAppLabel(it) }
        val statusMessage = when (action) {
            // Upgrade messages first wrap the label with status_app_label_format, so with no label
            // the whole inserted part is empty rather than the format applied to an empty label.
            StatusAction.ACTION_UPGRADE_MODE_RECOMMENDED -> message ?: stringResource(id = ResourceIds.StringIds.status_upgrade_recommended_message, (appLabel?.let { stringResource(id = ResourceIds.StringIds.status_app_label_format, it) } ?: ""))
            StatusAction.ACTION_UPGRADE_MODE_MANDATORY -> message ?: stringResource(id = ResourceIds.StringIds.status_upgrade_mandatory_message, (appLabel?.let { stringResource(id = ResourceIds.StringIds.status_app_label_format, it) } ?: ""))
            // Compatibility messages take the raw label, or an empty string, without the extra
            // format.
            StatusAction.ACTION_NOT_COMPATIBLE -> message ?: stringResource(id = ResourceIds.StringIds.status_not_compatible_message, appLabel ?: "")
            StatusAction.ACTION_SHOULD_WORK -> message ?: stringResource(id = ResourceIds.StringIds.status_should_work_message, appLabel ?: "")
            else -> throw IllegalStateException("Dialog should not be displayed for status action value $action")
        }
        return statusMessage
    }

/**
 * Get title resource ID for dialog representation OF Status
 * Only available for Status with action [StatusAction.ACTION_UPGRADE_MODE_RECOMMENDED], [StatusAction.ACTION_UPGRADE_MODE_MANDATORY],[StatusAction.ACTION_NOT_COMPATIBLE], [StatusAction.ACTION_SHOULD_WORK]
 */
@StringRes
fun Status.getStatusTitleRes(): Int = when (action) {
    // Both upgrade actions share one title, and both compatibility actions share another.
    StatusAction.ACTION_UPGRADE_MODE_RECOMMENDED,
    StatusAction.ACTION_UPGRADE_MODE_MANDATORY -> ResourceIds.StringIds.status_upgrade_title
    StatusAction.ACTION_NOT_COMPATIBLE,
    StatusAction.ACTION_SHOULD_WORK -> ResourceIds.StringIds.status_compatibility_title
    else -> throw IllegalStateException("Dialog should not be displayed for status action value $action")
}
