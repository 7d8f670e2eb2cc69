/*
 * Saves splash settings taken from a successful web-service result through the repository, then
 * records the outcome as an event. A true save adds an event whose key embeds the splash version.
 * A false save adds an event with a fixed failure key and a value that embeds the version. A null
 * save result adds no event.
 */
package com.dalrera.android.services.core.sfr.dataservice.impl

import app.cdn2.CdnError
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.core.sfr.AppResources
import com.dalrera.android.services.core.sfr.ws.model.SplashSettingsWsModel
import java.util.Locale

internal suspend fun splashSettingsCoroutine(result: DataResult<SplashSettingsWsModel, DataError<CdnError>>, repository: CdnRepository) {
    // Callers must pass a Success result, because any other DataResult makes this cast throw
    // before anything is saved.
    val splashSettings = (result as DataResult.Success).result
    val saveSplashSettings = repository.saveSplashSettings(splashSettings)
    // The save returns a nullable Boolean, so the when handles true, false and null separately.
    when (saveSplashSettings) {
        true -> {
            repository.getSfrServiceConfig().repositoryCallback.addEvent(Event.Builder().type(repository.getApplicationSettings().context.getString(AppResources.Strings.splashEventType)).key(
                String.format(
                    Locale.US, repository.getApplicationSettings().context.getString(AppResources.Strings.splashSuccessEventKeyFormat),
                    splashSettings.splashVersion)
                ).build())
        }
        false -> {
            repository.getSfrServiceConfig().repositoryCallback.addEvent(Event.Builder().type(repository.getApplicationSettings().context.getString(AppResources.Strings.splashEventType)).key(repository.getApplicationSettings().context.getString(AppResources.Strings.splashFailureEventKey)).value(
                String.format(
                    Locale.US, repository.getApplicationSettings().context.getString(AppResources.Strings.splashFailureEventValueFormat),
                    splashSettings.splashVersion)
                ).build())
        }
        null -> {
            // Nothing
        }
    }
}
