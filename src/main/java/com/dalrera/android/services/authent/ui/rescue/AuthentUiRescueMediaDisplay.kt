package com.dalrera.android.services.authent.ui.rescue

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.resources8.ResourceIds

/**
 * Theme display property for Rescue Media.
 *
 * This theme controls some display details on the rescue media list.
 *
 * @param editRescuMediaRes resource drawable to display for the "edit" button.
 * @param rescuePhoneNumberLabel resource string for the label of a rescue phone number.
 * @param rescueEmailLabel resource string for the label of a rescue email.
 * @param rescueMediaNotSpecified resource string for an rescue media not yet specified.
 */
data class AuthentUiRescueMediaDisplay constructor(
    @DrawableRes val editRescuMediaRes: Int? = ResourceIds.DrawableIds2.edit_rescue_media,
    @StringRes val rescuePhoneNumberLabel: Int = ResourceIds.ResIdGroupThree.rescue_phone_number_label,
    @StringRes val rescueEmailLabel: Int = ResourceIds.ResIdGroupThree.rescue_email_label,
    @StringRes val rescueMediaNotSpecified: Int = ResourceIds.ResIdGroupThree.rescue_media_not_specified
)
