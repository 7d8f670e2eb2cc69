package com.dalrera.android.services.privacy.dataservice.impl

import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.privacy.model.PrivacyDataResponse
import com.dalrera.android.services.privacy.model.PrivacyError
import com.dalrera.android.services.privacy.model.PrivacyParcours
import com.dalrera.android.services.privacy.model.PrivacyPurpose
import com.dalrera.android.services.privacy.model.PrivacySession
import resources.R

/**
 * Retrieve the privacy data using the given parameters by calling web service and stores in in database if required
 * @param refreshFirst do we need to refresh the user session first
 * @param dataService the privacy data service implementation
 * @param session the user session
 * @param timeout the minimum interval in minutes between two calls to the web service
 * @param parcours set to null to retrieve all purposes, or to a specific parcours
 * @param fromLaunch set to true if this request is coming from application launched
 */
internal class GetPrivacyCoroutine(
    private val refreshFirst: Boolean,
    private val dataService: PrivacyDataServiceImpl,
    private val session: PrivacySession,
    private val timeout: Long?,
    private val parcours: PrivacyParcours?,
    private val fromLaunch: Boolean
) {
    /**
     * Checks run in this order: session validity, then the TTL check (only when refreshFirst is
     * false), then the web service call.
     */
    suspend fun invoke(): DataResult<PrivacyDataResponse, DataError<PrivacyError>> {
        // If required needs to refresh user session first
        if(refreshFirst) {
            dataService.invokeRefreshPrivacyData()
        }

        val serviceName = dataService.invokeGetService().getLabel()
        // An invalid session returns UserDisabled without calling the web service, and logs a skip
        // event.
        if(!dataService.isSessionValid(session)) {
            dataService.callback.getEventRepository().addEvent(Event.newBuilder()
                .type(dataService.applicationSettings.getContext().getString(R.string.privacy_analytics_skip_call_user_disabled_type))
                .key(dataService.applicationSettings.getContext().getString(R.string.privacy_analytics_skip_call_user_disabled_key, serviceName))
                .value(dataService.applicationSettings.getContext().getString(R.string.privacy_analytics_skip_call_user_disabled_value))
                .build()
            )
            return DataResult.Failure(DataError.AppError(PrivacyError.UserDisabled))
        }

        var skippedByGelCall = false

        // A forced refresh always bypasses the TTL check. The interval comes from the explicit
        // timeout first, then the configuration value, then the default. It is in minutes, so 30
        // becomes 1,800,000 ms.
        if (!refreshFirst) {
            // Get GEL TTL base interval timeout
            val baseInterval = timeout ?: dataService.invokeGetGelConfigurationValue() ?: dataService.config.getDefaultGelTtl()

            // Check if last call to the web service was done before TTL interval
            if (!PrivacyDataServiceImpl.isIntervalElapsed(
                    dataService.invokeReadLastDate(session), System.currentTimeMillis(), baseInterval * 60 * 1000L
                )) {
                // Inside the interval since the last call, the web service is not called and
                // SkippedByGel is returned.
                skippedByGelCall = true
            }
        }

        if (skippedByGelCall) {
            return DataResult.Failure(DataError.AppError(PrivacyError.SkippedByGel))
        } else {
            // Call the web service
            val getPrivacyResult = dataService.invokeGetService().getPrivacy(session, dataService.config.getClientId(), parcours)

            // Prepare analytics
            when(getPrivacyResult) {
                is DataResult.Success -> {
                    val formattedAnswer = getPrivacyResult.result.privacyPurposeList.joinToString(separator = " ") { formatPurpose(it) }
                    val event = Event.newBuilder()
                        .type(dataService.applicationSettings.getContext().getString(R.string.privacy_analytics_ws_success_type,  dataService.invokeGetService().getBaseUrl()))
                        .key(parcours?.name).value(formattedAnswer)
                    // The from_launch entry is added only when true; it is absent otherwise.
                    if (fromLaunch) {
                        event.addToKvStore("from_launch", "true")
                    }
                    dataService.callback.getEventRepository().addEvent(event.build())
                    // Only a result for the configured default parcours is stored in the database.
                    // Other parcours results are only returned.
                    if (parcours == dataService.config.getDefaultParcours()) {
                        dataService.invokeInsertPrivacyIntoDatabase(session, getPrivacyResult.result)
                    }
                }
                is DataResult.Failure -> {
                    val dataError = getPrivacyResult.error
                    // Only an IncompatibleUserError marks this session's user as disabled; other
                    // failures change no state.
                    if (dataError is DataError.WsError && dataError.wsError is PrivacyError.IncompatibleUserError) {
                        dataService.invokeSetUserEnabled(session, false)
                    }
                }
            }

            // Success and failure are both returned unchanged after their side effects.
            return getPrivacyResult
        }
    }

    /**
     * Format a privacy purpose as a String with the format "typeConsent:1" or "typeConsent:0" using its current value
     */
    private fun formatPurpose(purpose: PrivacyPurpose): CharSequence {
        // Uses the current value, unlike the set path, which formats the new value.
        return "${purpose.typeConsent}:${if (purpose.currentValue) 1 else 0}"
    }
}
