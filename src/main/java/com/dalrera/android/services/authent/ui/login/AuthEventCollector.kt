/*
 * Turns each LoginState emitted by a flow into a call on one of three callbacks given at
 * construction, so the collecting screen reacts without inspecting states itself. Success and
 * bad-password states pass their fields on unchanged. An OTP-generated state is first packed into
 * an OtpForLoginRoute, which is handed over with the suggestion it came from. The collector keeps
 * no mutable state between emissions.
 */
package com.dalrera.android.services.authent.ui.login

import com.dalrera.android.services.authent.model.OTPMedia
import com.dalrera.android.services.authent.ui.login.model.LoginValidity
import app.network.json.JsonConfig
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.builtins.ListSerializer
import labels.Labeled

internal class AuthEventCollector(
    private val onSuccess: (loginName: String, tokenValue: String) -> Unit,
    private val onBadPassword: (loginName: String, persistentLoginValidity: LoginValidity, errorText: String?) -> Unit,
    private val onOtpGenerated: (login: Labeled, otpForLoginRoute: OtpForLoginRoute) -> Unit,
) : FlowCollector<LoginState> {
    override suspend fun emit(value: LoginState) {
        when (value) {
            is LoginState.OnSuccess -> {
                onSuccess(value.loginText, value.tokenValue)
            }

            is LoginState.OnBadPassword -> {
                onBadPassword(value.loginName, value.validity, value.errorText)
            }
            is LoginState.OtpGenerated -> {
                // The route takes its login from the suggestion's label and always leaves password
                // null. When generatedOtpNotification is null, every notification-derived field
                // (media, notification, otpAdresse, expiration) is null as well, while challenge
                // and the encoded media list are still filled.
                onOtpGenerated(
                    value.suggestion,
                    OtpForLoginRoute(
                        login = value.suggestion.label,
                        password = null,
                        challenge = value.challengeText,
                        otpMedia = value.generatedOtpNotification?.media,
                        otpNotification = value.generatedOtpNotification?.notification,
                        otpAdresse = value.generatedOtpNotification?.address,
                        otpExpirationTimestamp = value.generatedOtpNotification?.expirationTimestamp,
                        // Available OTP media are passed along as a JSON-encoded list
                        otpAvailableMediaJson = JsonConfig.json.encodeToString(
                            ListSerializer(OTPMedia.serializer()),
                            value.availableOtpMedia,
                        ),
                    )
                )
            }
        }
    }
}
