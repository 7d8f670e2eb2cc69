package app.resources7

import privacy.R

/**
 * Resource ids of the privacy library, under the names its code reads.
 */
object ResourceIds {

    object string {
        @JvmField val accept_button_text = R.string.accept_button_text
        @JvmField val privacy_ws_label = R.string.privacy_ws_label
        @JvmField val privacy_ws_error_prefix = R.string.privacy_ws_error_prefix
        @JvmField val privacy_parcours_header = R.string.privacy_parcours_header
    }

    object Strings {
        @JvmField val consentsIconDescription = R.string.consentsIconDescription
        @JvmField val optInTitle = R.string.optInTitle
        @JvmField val optOutTitle = R.string.optOutTitle
        @JvmField val privacyEventKey = R.string.privacyEventKey
    }

    object StringIds {
        @JvmField val consentNeutral = R.string.consentNeutral
        @JvmField val consentNo = R.string.consentNo
        @JvmField val consentYes = R.string.consentYes
        @JvmField val consentsHeader = R.string.consentsHeader
    }

    object ColorIds {
        @JvmField val consentNeutralTint = R.color.consentNeutralTint
        @JvmField val consentNoTint = R.color.consentNoTint
        @JvmField val consentYesTint = R.color.consentYesTint
    }

    object DrawableIds {
        @JvmField val DRAWABLE_ICON_CLOSE = R.drawable.ic_close
        @JvmField val DRAWABLE_ICON_COLLAPSE = R.drawable.icon_collapsed
        @JvmField val DRAWABLE_ICON_EXPAND = R.drawable.icon_expanded
        @JvmField val DRAWABLE_ICON_LINK = R.drawable.ic_link
    }

    object Layouts {
        @JvmField val consentChoiceSwitchSeekbar = R.layout.consent_choice_switch_seekbar
        @JvmField val privacyConsentItem = R.layout.privacy_consent_item
        @JvmField val privacyData = R.layout.privacy_data
        @JvmField val privacyItemlist = R.layout.privacy_itemlist
    }

    object PrimaryIds {
        @JvmField val dialogCloseId = R.id.dialogCloseId
        @JvmField val privacyBtnAccept = R.id.privacyBtnAccept
        @JvmField val privacyBtnConsentDetails = R.id.privacyBtnConsentDetails
        @JvmField val privacyConsentChoiceSwitchSeekbar = R.id.privacyConsentChoiceSwitchSeekbar
        @JvmField val privacyDataLayout = R.id.privacyDataLayout
        @JvmField val privacyError = R.id.privacyError
        @JvmField val privacyHeaderDivider = R.id.privacyHeaderDivider
        @JvmField val privacyHeadline = R.id.privacyHeadline
        @JvmField val privacyImageView = R.id.privacyImageView
        @JvmField val privacyIntro = R.id.privacyIntro
        @JvmField val privacyItemAboutLabel = R.id.privacyItemAboutLabel
        @JvmField val privacyItemAboutLink = R.id.privacyItemAboutLink
        @JvmField val privacyItemChevron = R.id.privacyItemChevron
        @JvmField val privacyItemDescription = R.id.privacyItemDescription
        @JvmField val privacyItemDescriptionLayout = R.id.privacyItemDescriptionLayout
        @JvmField val privacyItemSwitch = R.id.privacyItemSwitch
        @JvmField val privacyItemTitle = R.id.privacyItemTitle
        @JvmField val privacyItemTitleBarrier = R.id.privacyItemTitleBarrier
        @JvmField val privacyItemlistBtnValid = R.id.privacyItemlistBtnValid
        @JvmField val privacyItemlistClose = R.id.privacyItemlistClose
        @JvmField val privacyItemlistConsentsAcceptAll = R.id.privacyItemlistConsentsAcceptAll
        @JvmField val privacyItemlistConsentsAcceptWrapper = R.id.privacyItemlistConsentsAcceptWrapper
        @JvmField val privacyItemlistConsentsDenyAll = R.id.privacyItemlistConsentsDenyAll
        @JvmField val privacyItemlistConsentsWrapper = R.id.privacyItemlistConsentsWrapper
        @JvmField val privacyItemlistDataView = R.id.privacyItemlistDataView
        @JvmField val privacyItemlistError = R.id.privacyItemlistError
        @JvmField val privacyItemlistFooter = R.id.privacyItemlistFooter
        @JvmField val privacyItemlistHeader = R.id.privacyItemlistHeader
        @JvmField val privacyItemlistHeaderMain = R.id.privacyItemlistHeaderMain
        @JvmField val privacyItemlistHeaderSub = R.id.privacyItemlistHeaderSub
        @JvmField val privacyItemlistIntro = R.id.privacyItemlistIntro
        @JvmField val privacyItemlistLayoutConsents = R.id.privacyItemlistLayoutConsents
        @JvmField val privacyItemlistLayoutRestartView = R.id.privacyItemlistLayoutRestartView
        @JvmField val privacyItemlistLayoutRestartViewBtnClose = R.id.privacyItemlistLayoutRestartViewBtnClose
        @JvmField val privacyItemlistLayoutRestartViewText = R.id.privacyItemlistLayoutRestartViewText
        @JvmField val privacyItemlistValidationError = R.id.privacyItemlistValidationError
        @JvmField val privacyLinkDenyAll = R.id.privacyLinkDenyAll
        @JvmField val privacyLinkPolicy = R.id.privacyLinkPolicy
        @JvmField val privacyLinkPolicyAndVendors = R.id.privacyLinkPolicyAndVendors
        @JvmField val privacyLinkVendors = R.id.privacyLinkVendors
        @JvmField val privacyLockId = R.id.privacyLockId
        @JvmField val privacyLockUserId = R.id.privacyLockUserId
        @JvmField val privacyPseudo = R.id.privacyPseudo
        @JvmField val privacyTitle = R.id.privacyTitle
    }
}
