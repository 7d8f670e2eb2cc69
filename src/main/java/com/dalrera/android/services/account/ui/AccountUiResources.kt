package com.dalrera.android.services.account.ui

/**
 * Resource ids of the account sign-in screens, under the names their code reads.
 */
object AccountUiResources {

    object Strings {
        @JvmField val loginTitle = R.string.account_ui_login_title
        @JvmField val resetPasswordBackOfficeError = R.string.account_ui_reset_password_back_office_error
        @JvmField val loginHelpViewEvent = R.string.account_ui_login_help_view_event
        @JvmField val loginHelpTitle = R.string.account_ui_login_help_title
        @JvmField val loginHelpText = R.string.account_ui_login_help_text
        @JvmField val firstLoginStepZeroSubtitle = R.string.account_ui_first_login_subtitle
        @JvmField val firstLoginTitle = R.string.account_ui_first_login_title
    }

    object StringIds {
        @JvmField val accountIconDescription = R.string.account_ui_close_description
        @JvmField val themedIconDescription = R.string.account_ui_back_description
    }

    object DrawableIds {
        @JvmField val accountIcon = R.drawable.ic_close
    }

    object string {
        @JvmField val previewTitle = R.string.account_ui_preview_title
        @JvmField val previewMultilineTitle = R.string.account_ui_preview_multiline_title
    }
}
