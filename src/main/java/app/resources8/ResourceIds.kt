package app.resources8

import resources.R

/**
 * Resource ids of the authent screens, under the names their code reads.
 */
object ResourceIds {

    object string {
        @JvmField val default_footer_label = R.string.default_footer_label
        @JvmField val login_field_text = R.string.login_field_text
        @JvmField val login_subtitle = R.string.login_subtitle
        @JvmField val login_subtitle_with_brand = R.string.login_subtitle_with_brand
        @JvmField val login_suggestions_text = R.string.login_suggestions_text
        @JvmField val login_title = R.string.login_title
        @JvmField val password_field_error_text = R.string.password_field_error_text
        @JvmField val password_field_text = R.string.password_field_text
    }

    object Strings {
        @JvmField val OTP_CODE_TEXT = R.string.OTP_CODE_TEXT
        @JvmField val otpEmailMessage = R.string.otpEmailMessage
        @JvmField val otpEmailTitle = R.string.otpEmailTitle
        @JvmField val otpInfo = R.string.otpInfo
        @JvmField val otpSmsMessage = R.string.otpSmsMessage
        @JvmField val otpSmsTitle = R.string.otpSmsTitle
    }

    object Res {
        @JvmField val error = R.string.error
        @JvmField val error_event_key = R.string.error_event_key
        @JvmField val loading_description = R.string.loading_description
    }

    object ResIdGroupThree {
        @JvmField val backActionLabel = R.string.backActionLabel
        @JvmField val badLoginMessage = R.string.badLoginMessage
        @JvmField val changePasswordLabel = R.string.changePasswordLabel
        @JvmField val changePasswordTitle = R.string.changePasswordTitle
        @JvmField val change_password_confirm = R.string.change_password_confirm
        @JvmField val change_password_screen_view = R.string.change_password_screen_view
        @JvmField val codeLabel = R.string.codeLabel
        @JvmField val codeResentMessage = R.string.codeResentMessage
        @JvmField val continueButton = R.string.continueButton
        @JvmField val otpEventCodeKey = R.string.otpEventCodeKey
        @JvmField val otpEventContinueValue = R.string.otpEventContinueValue
        @JvmField val otpEventKey = R.string.otpEventKey
        @JvmField val otpEventPrefilledValue = R.string.otpEventPrefilledValue
        @JvmField val resendLink = R.string.resendLink
        @JvmField val resendPrompt = R.string.resendPrompt
        @JvmField val defaultMessage = R.string.defaultMessage
        @JvmField val defaultText = R.string.defaultText
        @JvmField val emailDescription = R.string.emailDescription
        @JvmField val emailFieldLabel = R.string.emailFieldLabel
        @JvmField val emailSupportText = R.string.emailSupportText
        @JvmField val email_hint = R.string.email_hint
        @JvmField val email_label = R.string.email_label
        @JvmField val phone_number_hint = R.string.phone_number_hint
        @JvmField val phone_number_label = R.string.phone_number_label
        @JvmField val emptyCodeErrorMessage = R.string.emptyCodeErrorMessage
        @JvmField val emptyInputError = R.string.emptyInputError
        @JvmField val emptyPasswordErrorMessage = R.string.emptyPasswordErrorMessage
        @JvmField val empty_password_error = R.string.empty_password_error
        @JvmField val errorGeneric = R.string.errorGeneric
        @JvmField val errorNetwork = R.string.errorNetwork
        @JvmField val error_message_event_key = R.string.error_message_event_key
        @JvmField val error_message_event_type = R.string.error_message_event_type
        @JvmField val firstTimeButton = R.string.firstTimeButton
        @JvmField val firstTimeMessage = R.string.firstTimeMessage
        /** Hidden name shared with the remote-status title `g2`; here a login failure's message. */
        @JvmField val g2 = R.string.authentcommon_generic_error
        @JvmField val genericErrorMessage = R.string.genericErrorMessage
        @JvmField val generic_error = R.string.generic_error
        @JvmField val loginTitle = R.string.loginTitle
        @JvmField val login_continue = R.string.login_continue
        @JvmField val login_field_empty_error_text = R.string.login_field_empty_error_text
        @JvmField val login_link = R.string.login_link
        @JvmField val networkErrorMessage = R.string.networkErrorMessage
        @JvmField val network_error_text = R.string.network_error_text
        @JvmField val newPasswordEmpty = R.string.newPasswordEmpty
        @JvmField val newPasswordGenericError = R.string.newPasswordGenericError
        @JvmField val newPasswordNetworkError = R.string.newPasswordNetworkError
        @JvmField val newPasswordRulesNotValidated = R.string.newPasswordRulesNotValidated
        @JvmField val otpEmailMessage = R.string.otpEmailMessage
        @JvmField val otpEmailTitle = R.string.otpEmailTitle
        @JvmField val otpNotificationInfo = R.string.otpNotificationInfo
        @JvmField val otpPhoneMessage = R.string.otpPhoneMessage
        @JvmField val otpPhoneTitle = R.string.otpPhoneTitle
        @JvmField val passwordRulesNotMetMessage = R.string.passwordRulesNotMetMessage
        @JvmField val phoneDescription = R.string.phoneDescription
        @JvmField val phoneFieldLabel = R.string.phoneFieldLabel
        @JvmField val phoneSupportText = R.string.phoneSupportText
        @JvmField val rescueMediaListScreenEvent = R.string.rescueMediaListScreenEvent
        @JvmField val rescueMediaListTitle = R.string.rescueMediaListTitle
        @JvmField val rescueMediasMessage = R.string.rescueMediasMessage
        @JvmField val rescue_email_label = R.string.rescue_email_label
        @JvmField val rescue_media_not_specified = R.string.rescue_media_not_specified
        @JvmField val rescue_phone_number_label = R.string.rescue_phone_number_label
        @JvmField val resetPasswordSucceedMessage = R.string.resetPasswordSucceedMessage
        @JvmField val resetPasswordSucceedTitle = R.string.resetPasswordSucceedTitle
        @JvmField val smsDescription = R.string.smsDescription
        @JvmField val smsFooterInfo = R.string.smsFooterInfo
        @JvmField val smsParsingErrorMessage = R.string.smsParsingErrorMessage
        @JvmField val validateButtonLabel = R.string.validateButtonLabel
    }

    object DrawableIds {
        @JvmField val loginLogo = R.drawable.login_logo
        @JvmField val ic_checked_rule = R.drawable.ic_checked_rule
        @JvmField val ic_hide_password = R.drawable.ic_hide_password
        @JvmField val ic_hyperlink = R.drawable.ic_hyperlink
        @JvmField val ic_login_field = R.drawable.ic_login_field
        @JvmField val ic_login_help = R.drawable.ic_login_help
        @JvmField val ic_password_field = R.drawable.ic_password_field
        @JvmField val ic_show_password = R.drawable.ic_show_password
        @JvmField val ic_success_checked = R.drawable.ic_success_checked
        @JvmField val ic_unchecked_rule = R.drawable.ic_unchecked_rule
    }

    object StringIds {
        @JvmField val full_screen_error_title = R.string.full_screen_error_title
    }

    object DrawableIds2 {
        @JvmField val edit_rescue_media = R.drawable.edit_rescue_media
    }
}
