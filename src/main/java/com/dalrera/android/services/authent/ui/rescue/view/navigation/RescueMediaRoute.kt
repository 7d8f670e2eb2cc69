/*
 * Defines the serializable navigation destinations for editing rescue media, each with a fixed
 * route string under "edit". The edit screen carries its initial value and an optional error, and
 * the other destinations cover error, success and two OTP steps.
 */
package com.dalrera.android.services.authent.ui.rescue.view.navigation

import kotlinx.serialization.Serializable

@Serializable
sealed class RescueMediaRoute(val route: String) {

    @Serializable
    data class EditRescueMedia(
        val initialValue: String,
        val errorMessage: String?
    ) : RescueMediaRoute("edit")

    @Serializable
    data class EditRescueError(
        val message: String?,
    ) : RescueMediaRoute("edit/error")

    @Serializable
    data object EditRescueSucceed : RescueMediaRoute("edit/success")

    @Serializable
    data object OtpVerification : RescueMediaRoute("edit/verif")

    @Serializable
    data object OtpModification : RescueMediaRoute("edit/modif")

    companion object
}
