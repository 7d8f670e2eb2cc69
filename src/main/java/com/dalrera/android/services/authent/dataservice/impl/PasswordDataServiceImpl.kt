/*
 * Exposes password operations (validate, change, fetch rules, reset and reset media) that each run
 * a password web-service call on an injected coroutine context and return its DataResult. The
 * constructor lambda is invoked on every operation to obtain the PasswordWsProvider. Successful
 * password changes are pushed to registered TripleStringCallback listeners, which are held through
 * soft references in a shared list. The add, remove and notify paths all lock that same list.
 * Reset-media lookups also convert the web-service models and record an event with the counts.
 */
package com.dalrera.android.services.authent.dataservice.impl

import androidx.annotation.WorkerThread
import app.authent.message.AuthUserAgent
import app.callbacks.TripleStringCallback
import app.endpoints.ServiceEndpoints
import app.ids.AppResourceIds
import com.dalrera.android.services.authent.dataservice.AuthDataServiceDependencies
import com.dalrera.android.services.authent.dataservice.AuthPasswordService
import com.dalrera.android.services.authent.dataservice.AuthentSession
import com.dalrera.android.services.authent.model.AscError
import com.dalrera.android.services.authent.model.OtpSenderBrand
import com.dalrera.android.services.authent.model.PasswordError
import com.dalrera.android.services.authent.model.PasswordRule
import com.dalrera.android.services.authent.model.ResetMedia
import com.dalrera.android.services.authent.utils.buildVersionString
import com.dalrera.android.services.authent.ws.asc.PasswordWsProvider
import com.dalrera.android.services.authent.ws.asc.ResetPasswordV2RequestWsModel
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory
import java.lang.ref.SoftReference
import kotlin.coroutines.CoroutineContext

/**
 * The dispatcherIO parameter defaults to Dispatchers.IO, and every suspend method switches to it
 * with withContext, so callers may invoke these methods from any coroutine.
 */
internal class PasswordDataServiceImpl(
    private val authenticationConfig: AuthentSession,
    private val authenticationCallback: AuthDataServiceDependencies,
    private val servicesSetupDataService: ServiceEndpoints,
    private val getPasswordWsProvider: () -> PasswordWsProvider,
    private val dispatcherIO: CoroutineContext = Dispatchers.IO
) : AuthPasswordService {

    /**
     * Holds listeners only softly, so a cleared entry returns null from get() and is skipped when
     * listeners are notified. Cleared entries are not removed here. Every read or write
     * synchronizes on this list.
     */
    private val listeners = arrayListOf<SoftReference<TripleStringCallback>>()

    @WorkerThread
    override suspend fun validatePassword(
        login: String,
        password: String
    ): DataResult<Unit, DataError<PasswordError>> = withContext(dispatcherIO) {
        return@withContext getPasswordWsProvider().resetPassword(login, password)
    }

    override suspend fun changePassword2(
        accountType: String,
        login: String,
        oldPassword: String,
        newPassword: String
    ): DataResult<Unit, DataError<PasswordError>> = withContext(dispatcherIO) {
        // Listeners are notified only when the provider returns DataResult.Success. A Failure is
        // returned unchanged and triggers no callback.
        return@withContext getPasswordWsProvider().changePassword(
            login,
            oldPassword,
            newPassword
        ).also { dataResult ->
            if (dataResult is DataResult.Success) {
                // Notification runs while the list lock is held, so a callback that calls
                // addListener or removeListener from another thread will wait until the loop ends.
                // Each live listener receives accountType, login and the new password, in that
                // order.
                synchronized(listeners) {
                    val iterator = listeners.iterator()
                    while (iterator.hasNext()) {
                        val next = iterator.next().get()
                        next?.onValues(
                            accountType,
                            login,
                            newPassword
                        )
                    }
                }
            }
        }
    }

    @WorkerThread
    @Deprecated(
        replaceWith = ReplaceWith("getPasswordRules()"),
        message = "Use getPasswordRules (V2.5). Will be deleted in 8.0.0."
    )
    override suspend fun getPasswordPolicy(login: String): DataResult<String, DataError<PasswordError>> =
        withContext(dispatcherIO) {
            // Returns the provider's rules response as a raw String, with no parsing in this
            // class.
            return@withContext getPasswordWsProvider().getPasswordRulesV2(login)
        }


    @WorkerThread
    @Deprecated(
        replaceWith = ReplaceWith("changePassword(accountType, login, oldPassword, newPassword)"),
        message = "Use changePassword (V2.5). Will be deleted in 8.0.0."
    )
    override suspend fun updatePassword(
        authType: String,
        login: String,
        oldPassword: String,
        newPassword: String,
        accountType: String
    ): DataResult<Unit, DataError<PasswordError>> =
        withContext(dispatcherIO) {
            // authType goes only to the provider call. Listeners are notified with accountType,
            // matching the order used in changePassword2.
            return@withContext getPasswordWsProvider().changePasswordV2(
                authType,
                login,
                oldPassword,
                newPassword
            ).also { dataResult ->

                // notify we have updated the password
                if (dataResult is DataResult.Success) {
                    synchronized(listeners) {
                        val iterator = listeners.iterator()
                        while (iterator.hasNext()) {
                            val next = iterator.next().get()
                            next?.onValues(
                                accountType,
                                login,
                                newPassword
                            )
                        }
                    }
                }
            }
        }

    @Deprecated(
        replaceWith = ReplaceWith("resetPasswordV2(login, resetMedia, clientProfile)"),
        message = "Use resetPassword (V3). Will be deleted in 8.0.0."
    )
    override suspend fun resetPasswordV2(
        login: String,
        resetMedia: ResetMedia,
        clientProfile: OtpSenderBrand
    ): DataResult<Unit, DataError<AscError>> = withContext(dispatcherIO) {
        // The request carries resetMedia.notification as media and clientProfile.wsValue as
        // profileClient. The user agent is rebuilt from the session's context and auth config on
        // each call.
        return@withContext getPasswordWsProvider().resetPasswordV2(
            ResetPasswordV2RequestWsModel(
                login = login,
                media = resetMedia.notification,
                profileClient = clientProfile.wsValue
            ),
            AuthUserAgent.buildUserAgent(authenticationConfig.context, authenticationConfig.casAuthConfig)
        )
    }

    /**
     * A listener counts as already present when a live soft reference holds an equal object, so
     * adding it twice registers it once. A cleared reference never matches, so a listener whose
     * earlier entry was cleared is added again.
     */
    override fun addListener(listener: TripleStringCallback) {
        synchronized(listeners) {
            val iterator = listeners.iterator()
            var found = false
            while (iterator.hasNext()) {
                if (iterator.next().get() == listener) {
                    found = true
                    break
                }
            }
            if (!found) {
                listeners.add(SoftReference(listener))
            }
        }
    }

    /**
     * After the loop breaks on a match, iterator.remove() deletes the element last returned, which
     * is the matching entry. Only the first match is removed, and nothing happens if the listener
     * is absent.
     */
    override fun removeListener(listener: TripleStringCallback) {
        synchronized(listeners) {
            val iterator = listeners.iterator()
            var found = false
            while (iterator.hasNext()) {
                if (iterator.next().get() == listener) {
                    found = true
                    break
                }
            }
            if (found) {
                iterator.remove()
            }
        }
    }

    @WorkerThread
    override suspend fun getRecoveryOptions(): DataResult<List<PasswordRule>, DataError<AscError>> =
        withContext(dispatcherIO) {
            // Returns the provider's list of PasswordRule as is.
            return@withContext getPasswordWsProvider().getPasswordRules()
        }

    @Deprecated(
        replaceWith = ReplaceWith("resetPasswordV2(login, resetMedia, clientProfile)"),
        message = "Use resetPassword (V3). Will be deleted in 8.0.0."
    )
    override suspend fun getResetMedia(login: String): DataResult<List<ResetMedia>, DataError<AscError>> =
        withContext(dispatcherIO) {
            // A Failure from the provider is passed through untouched, and no event is logged in
            // that case.
            when (val dataResult = getPasswordWsProvider().getMediaForResetPasswordV2(
                login,
                AuthUserAgent.buildUserAgent(authenticationConfig.context, authenticationConfig.casAuthConfig)
            )) {
                is DataResult.Success -> {

                    // convert model
                    val result = arrayListOf<ResetMedia>()
                    // A null media list yields an empty result. An entry is kept only if address,
                    // notification and media are all non-empty, which is why the later !! are
                    // safe. For example, if 3 entries arrive and one has an empty address, 2
                    // ResetMedia are returned.
                    dataResult.result.ascMediaWsModelList?.forEach { ascMediaForResetPasswordV2WsModel ->
                        if (!ascMediaForResetPasswordV2WsModel.address.isNullOrEmpty() && !ascMediaForResetPasswordV2WsModel.notification.isNullOrEmpty() && !ascMediaForResetPasswordV2WsModel.media.isNullOrEmpty()) {
                            // The notification string is converted to an Int through
                            // toNotification, so any value other than "SMS", including an unknown
                            // one, becomes 2.
                            result.add(
                                ResetMedia(
                                    toNotification(ascMediaForResetPasswordV2WsModel.notification),
                                    ascMediaForResetPasswordV2WsModel.address!!,
                                    ascMediaForResetPasswordV2WsModel.media!!
                                )
                            )
                        }
                    }

                    // log count
                    authenticationCallback.repository.addEvent(
                        Event.newBuilder()
                            .type(
                                buildVersionString(
                                    authenticationConfig,
                                    servicesSetupDataService,
                                    resources.R.string.asc_event_v1_4_type_forgot_password
                                )
                            )
                            .key(result.size.toString())
                            .addToKvStore(
                                "received",
                                (dataResult.result.ascMediaWsModelList?.size
                                    ?: "null").toString()
                            )
                            .build()
                    )

                    // The event logged just above uses the kept count as its key and the raw
                    // received size as "received", or "null" if the list was absent. In the
                    // example above, the key is "2" and received is "3".
                    DataResult.Success(result)
                }
                is DataResult.Failure -> dataResult
            }
        }

    companion object {
        /**
         * The logger is created once for the class and shared by all instances.
         */
        private val logger = LoggerFactory.getLogger(PasswordDataServiceImpl::class.java)

        // "SMS" maps to 1, any other notification to 2
        private fun toNotification(notification: String?): Int = if (notification == "SMS") 1 else 2
    }
}
