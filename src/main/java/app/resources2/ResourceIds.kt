package app.resources2

import core.R

/**
 * Resource ids of the core screens, under the names their code reads.
 */
object ResourceIds {

    object Attr {
        @JvmField val npsScoreSelectedText = R.attr.npsScoreSelectedText
    }

    object ColorIds {
        @JvmField val npsScoreText = R.color.npsScoreText
    }

    object DimenIds {
        @JvmField val Td = R.style.Td
    }

    object DrawableIds {
        @JvmField val nps_dialog_header_background = R.drawable.nps_dialog_header_background
        @JvmField val nps_dialog_header_logo = R.drawable.nps_dialog_header_logo
    }

    object DrawableIds2 {
        @JvmField val D = R.layout.D
        @JvmField val E = R.layout.E
        @JvmField val F = R.layout.F
        @JvmField val H = R.layout.H
        @JvmField val I = R.layout.I
    }

    object Drawables {
        @JvmField val diagSwitchOff = R.drawable.diagSwitchOff
        @JvmField val diagSwitchOn = R.drawable.diagSwitchOn
        @JvmField val iconCollapsed = R.drawable.iconCollapsed
        @JvmField val iconExpanded = R.drawable.iconExpanded
        @JvmField val npsIcon = R.drawable.npsIcon
        @JvmField val npsPromoteIcon = R.drawable.npsPromoteIcon
        @JvmField val npsScoreBackground = R.drawable.npsScoreBackground
        @JvmField val npsScoreBackgroundSelected = R.drawable.npsScoreBackgroundSelected
        @JvmField val switchIconChecked = R.drawable.switchIconChecked
        @JvmField val switchIconUnchecked = R.drawable.switchIconUnchecked
    }

    object Ids {
        @JvmField val inAppReview = R.id.inAppReview
        @JvmField val npsCancel = R.id.npsCancel
        @JvmField val npsComment = R.id.npsComment
        @JvmField val npsDescription = R.id.npsDescription
        @JvmField val npsHint = R.id.npsHint
        @JvmField val npsLeftLabel = R.id.npsLeftLabel
        @JvmField val npsRightLabel = R.id.npsRightLabel
        @JvmField val npsScoreContainer = R.id.npsScoreContainer
        @JvmField val npsScreen = R.id.npsScreen
        @JvmField val npsSubmit = R.id.npsSubmit
        @JvmField val npsTitle = R.id.npsTitle
        @JvmField val nps_popup_cancel = R.id.nps_popup_cancel
        @JvmField val promote_message = R.string.promote_message
    }

    object Layouts {
        @JvmField val npsScoreItem = R.layout.npsScoreItem
        @JvmField val npsScreen = R.layout.npsScreen
    }

    object ResourceGroupOne {
        @JvmField val A0 = R.id.A0
        @JvmField val B0 = R.id.B0
        @JvmField val C0 = R.id.C0
        @JvmField val D0 = R.id.D0
        @JvmField val E0 = R.id.E0
        @JvmField val F0 = R.id.F0
        @JvmField val G0 = R.id.G0
        @JvmField val H0 = R.id.H0
        @JvmField val I1 = R.id.I1
        @JvmField val J1 = R.id.J1
        @JvmField val K1 = R.id.K1
        @JvmField val L1 = R.id.L1
        @JvmField val M1 = R.id.M1
        @JvmField val N1 = R.id.N1
        @JvmField val O1 = R.id.O1
        @JvmField val P1 = R.id.P1
        @JvmField val Q1 = R.id.Q1
        @JvmField val R1 = R.id.R1
        @JvmField val S1 = R.id.S1
        @JvmField val T1 = R.id.T1
        @JvmField val U1 = R.id.U1
        @JvmField val V1 = R.id.V1
        @JvmField val npsLockOwnerId = R.id.npsLockOwnerId
        @JvmField val nps_lock_group = R.id.nps_lock_group
        @JvmField val v0 = R.id.v0
        @JvmField val w0 = R.id.w0
        @JvmField val x0 = R.id.x0
        @JvmField val y0 = R.id.y0
        @JvmField val z0 = R.id.z0
    }

    object StringIds {
        @JvmField val a2 = R.string.a2
        @JvmField val app_name = R.string.app_name
        @JvmField val b2 = R.string.b2
        @JvmField val backgroundRestrictedMessage = R.string.backgroundRestrictedMessage
        @JvmField val checkTimeButton = R.string.checkTimeButton
        @JvmField val checkTimeDeltaKey = R.string.checkTimeDeltaKey
        @JvmField val checkTimeEventKey = R.string.checkTimeEventKey
        @JvmField val checkTimeText = R.string.checkTimeText
        @JvmField val checkTimeTitle = R.string.checkTimeTitle
        @JvmField val collapseAction = R.string.collapseAction
        @JvmField val collapsedState = R.string.collapsedState
        @JvmField val diagSettingDescription = R.string.diagSettingDescription
        @JvmField val diagSettingDetails = R.string.diagSettingDetails
        @JvmField val diagSettingSwitchLabel = R.string.diagSettingSwitchLabel
        @JvmField val diagSettingTitle = R.string.diagSettingTitle
        @JvmField val dismissButtonText = R.string.dismissButtonText
        @JvmField val expandAction = R.string.expandAction
        @JvmField val expandedDescription = R.string.expandedDescription
        @JvmField val expandedDetails = R.string.expandedDetails
        @JvmField val expandedState = R.string.expandedState
        @JvmField val f1 = R.string.f1
        @JvmField val g2 = R.string.g2
        @JvmField val google_update_downloaded_message = R.string.google_update_downloaded_message
        @JvmField val google_update_downloaded_title = R.string.google_update_downloaded_title
        @JvmField val google_update_downloading = R.string.google_update_downloading
        @JvmField val google_update_downloading_progress = R.string.google_update_downloading_progress
        @JvmField val h2 = R.string.h2
        @JvmField val i2 = R.string.i2
        @JvmField val inAppReviewLaunchErrorKey = R.string.inAppReviewLaunchErrorKey
        @JvmField val inAppReviewRequestErrorKey = R.string.inAppReviewRequestErrorKey
        @JvmField val j1 = R.string.j1
        @JvmField val j2 = R.string.j2
        @JvmField val k2 = R.string.k2
        @JvmField val kpi_google_update = R.string.kpi_google_update
        @JvmField val kpi_google_update_install = R.string.kpi_google_update_install
        @JvmField val kpi_remote_status = R.string.kpi_remote_status
        @JvmField val l2 = R.string.l2
        @JvmField val launchReviewErrorKey = R.string.launchReviewErrorKey
        @JvmField val npsDescription = R.string.npsDescription
        @JvmField val npsDescriptionDefault = R.string.npsDescriptionDefault
        @JvmField val npsDescriptionExtra = R.string.npsDescriptionExtra
        @JvmField val npsExtraTitle = R.string.npsExtraTitle
        @JvmField val npsIconContentDescription = R.string.npsIconContentDescription
        @JvmField val npsLockEventKey = R.string.npsLockEventKey
        @JvmField val npsLockEventType = R.string.npsLockEventType
        @JvmField val npsPromoteIconDescription = R.string.npsPromoteIconDescription
        @JvmField val npsThanks = R.string.npsThanks
        @JvmField val npsTitle = R.string.npsTitle
        @JvmField val npsTitleWithExtra = R.string.npsTitleWithExtra
        @JvmField val nps_comment_label = R.string.nps_comment_label
        @JvmField val nps_dialog_confirm = R.string.nps_dialog_confirm
        @JvmField val nps_dialog_default_name = R.string.nps_dialog_default_name
        @JvmField val nps_dialog_message = R.string.nps_dialog_message
        @JvmField val nps_dialog_message_with_name = R.string.nps_dialog_message_with_name
        @JvmField val nps_dialog_name = R.string.nps_dialog_name
        @JvmField val nps_dialog_subtitle = R.string.nps_dialog_subtitle
        @JvmField val nps_dialog_subtitle_with_name = R.string.nps_dialog_subtitle_with_name
        @JvmField val nps_question = R.string.nps_question
        @JvmField val nps_question_target = R.string.nps_question_target
        @JvmField val nps_question_target_with_name = R.string.nps_question_target_with_name
        @JvmField val nps_report_action_value = R.string.nps_report_action_value
        @JvmField val nps_report_code_failure = R.string.nps_report_code_failure
        @JvmField val nps_report_key_action = R.string.nps_report_key_action
        @JvmField val nps_report_key_nps_lock_refused = R.string.nps_report_key_nps_lock_refused
        @JvmField val nps_report_key_promote_lock_refused = R.string.nps_report_key_promote_lock_refused
        @JvmField val nps_report_key_vote_day = R.string.nps_report_key_vote_day
        @JvmField val nps_report_key_vote_store = R.string.nps_report_key_vote_store
        @JvmField val nps_report_kv_current_day = R.string.nps_report_kv_current_day
        @JvmField val nps_report_kv_error_detail = R.string.nps_report_kv_error_detail
        @JvmField val nps_report_reason_failure = R.string.nps_report_reason_failure
        @JvmField val nps_report_success = R.string.nps_report_success
        @JvmField val nps_report_type = R.string.nps_report_type
        @JvmField val nps_report_vote_store_code_failure = R.string.nps_report_vote_store_code_failure
        @JvmField val nps_report_vote_store_reason_failure = R.string.nps_report_vote_store_reason_failure
        @JvmField val nps_submit = R.string.nps_submit
        @JvmField val nps_title = R.string.nps_title
        @JvmField val nps_title_with_name = R.string.nps_title_with_name
        @JvmField val nps_vote_confirmation = R.string.nps_vote_confirmation
        @JvmField val promote_button = R.string.promote_button
        @JvmField val promote_label = R.string.promote_label
        @JvmField val promote_title = R.string.promote_title
        @JvmField val promote_title_with_label = R.string.promote_title_with_label
        @JvmField val requestReviewErrorKey = R.string.requestReviewErrorKey
        @JvmField val restrictedMessage = R.string.restrictedMessage
        @JvmField val settingsButtonText = R.string.settingsButtonText
        @JvmField val settingsClickEventKey = R.string.settingsClickEventKey
        @JvmField val status_app_label_format = R.string.status_app_label_format
        @JvmField val status_compatibility_title = R.string.status_compatibility_title
        @JvmField val status_mandatory_dismiss_button = R.string.status_mandatory_dismiss_button
        @JvmField val status_not_compatible_message = R.string.status_not_compatible_message
        @JvmField val status_should_work_message = R.string.status_should_work_message
        @JvmField val status_upgrade_button = R.string.status_upgrade_button
        @JvmField val status_upgrade_mandatory_message = R.string.status_upgrade_mandatory_message
        @JvmField val status_upgrade_recommended_message = R.string.status_upgrade_recommended_message
        @JvmField val status_upgrade_title = R.string.status_upgrade_title
        @JvmField val storeUrlFormat = R.string.storeUrlFormat
        @JvmField val store_url = R.string.store_url
        @JvmField val switchLabel = R.string.switchLabel
        @JvmField val title = R.string.title
        @JvmField val unrestrictedMessage = R.string.unrestrictedMessage
        @JvmField val viewEventKey = R.string.viewEventKey
    }

    object Styles {
        @JvmField val npsDialog = R.style.npsDialog
    }
}
