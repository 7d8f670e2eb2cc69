package com.dalrera.android.services.privacy.dataservice.impl

import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.privacy.model.PrivacyDataAnswer
import com.dalrera.android.services.privacy.model.PrivacyError
import com.dalrera.android.services.privacy.model.PrivacyPurpose
import com.dalrera.android.services.privacy.model.PrivacySession
import app.privacy.mapping.PrivacyConverter
import resources.R

/**
 * Set the user privacy purposes with the given answer and store them in database on success
 * @param answer privacy answer
 * @param dataService the privacy data service implementation
 * @param session the user session
 */
internal class SetPrivacyCoroutine(
    private val answer: PrivacyDataAnswer,
    private val dataService: PrivacyDataServiceImpl,
    private val session: PrivacySession
) {
    /**
     * Call the web service with the given [answer] to set the user privacy purposes state
     */
    suspend fun invoke(): DataResult<Unit, DataError<PrivacyError>> {
        // Analytics before calling the web service
        val privacyDataAnswerValue = answer.privacyPurposeList.joinToString(separator = " ") { formatPurpose(it) }
        // The event is logged before the web service call, so it is recorded even when the call
        // fails.
        dataService.callback.getEventRepository().addEvent(
            Event.newBuilder().typeUserAction()
                .key(dataService.applicationSettings.getContext().getString(R.string.privacy_analytics_ws_set_key, dataService.invokeGetService().getBaseUrl())).value(privacyDataAnswerValue).build()
        )

        // Web service call
        val dataResult = dataService.invokeGetService().setMultiPrivacy(session, dataService.config.getClientId(), answer)
        // On failure the result is returned as is: the database keeps its old purposes and no
        // success event is logged.
        if (dataResult !is DataResult.Success) {
            return dataResult
        }
        // If success update database
        val db = dataService.privacyDatabaseProvider.invoke().getPrivacyDatabase()
        // If no database is available, the update is skipped silently and the call still returns
        // success.
        db?.privacyDao()?.updatePurposes(PrivacyConverter.convertAnswer(answer, session))
        dataService.callback.getEventRepository().addEvent(
            Event.newBuilder().type(
                dataService.applicationSettings.getContext().getString(R.string.privacy_analytics_ws_set_success_type, dataService.invokeGetService().getBaseUrl())
            ).key(privacyDataAnswerValue).build()
        )

        // If no error and a value change for a purpose data model, then refresh the privacy via DataServiceListener
        if (answer.privacyPurposeList.filter { it.newValue != it.currentValue }.map { it.typeConsent }.isNotEmpty()) {
            // Refresh only when at least one purpose's new value differs from its current value;
            // unchanged answers trigger no refresh.
            dataService.dataServiceListener.refresh(true)
        }
        return dataResult
    }

    /**
     * Format a privacy purpose as a String with the format "typeConsent:1" or "typeConsent:0" using its new value
     */
    private fun formatPurpose(purpose: PrivacyPurpose): CharSequence {
        // Uses the new value, so a purpose set to true formats as "<typeConsent>:1". Purposes are
        // joined with single spaces.
        return "${purpose.typeConsent}:${if (purpose.newValue) 1 else 0}"
    }
}
