/*
 * Reports an error message as an event once it shows on screen. The UiText overload resolves the
 * text during composition and passes it to the String overload. That overload builds an event from
 * two string resources plus the message and hands it to the ReportSink that getEventRepository
 * returns.
 */
package com.dalrera.android.services.authent.ui.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import app.resources8.ResourceIds
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.repository.ReportSink

@Composable
fun EventErrorMessageEffect(
    uiText: UiText?,
    getEventRepository: () -> ReportSink
) {
    // A null uiText stays null here, so no effect is launched.
    val text = uiText?.asString()
    EventErrorMessageEffect(
        text,
        getEventRepository = getEventRepository,
    )
}

@Composable
fun EventErrorMessageEffect(
    text: String?,
    getEventRepository: () -> ReportSink
) {
    text?.let {
        val context = LocalContext.current
        // Keyed on Unit, so it runs once each time it enters composition: a changed non-null text
        // is not reported again, but null followed by non-null reports anew.
        LaunchedEffect(Unit) {
            // Blank messages are not reported
            if (it.isNotBlank()) {
                getEventRepository.invoke().addEvent(
                    Event.newBuilder()
                        .type(context.getString(ResourceIds.ResIdGroupThree.error_message_event_type))
                        .key(context.getString(ResourceIds.ResIdGroupThree.error_message_event_key))
                        .value(it)
                        .build()
                )
            }
        }
    }
}
