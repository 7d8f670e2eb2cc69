/*
 * Logs a view event once each time the caller enters composition, with typeView() as the type. One
 * overload reads the event key from a string resource and puts its optional key argument into the
 * value. The other uses key and value as given.
 */
package com.dalrera.android.services.authent.ui.utils

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.repository.ReportSink

@Composable
fun EventViewEffect(
    getEventRepository: () -> ReportSink,
    @StringRes resId: Int,
    key: String? = null
) {
    // Read during composition, because the coroutine inside LaunchedEffect cannot read composition
    // locals.
    val context = LocalContext.current
    LaunchedEffect(Unit) {
        getEventRepository.invoke().addEvent(
            Event.newBuilder()
                .typeView()
                .key(context.getString(resId))
                .value(key)
                .build()
        )
    }
}

@Composable
fun EventViewEffect(
    getEventRepository: () -> ReportSink,
    key: String,
    value: String? = null
) {
    LaunchedEffect(Unit) {
        getEventRepository.invoke().addEvent(
            Event.newBuilder()
                .typeView()
                .key(key)
                .value(value)
                .build()
        )
    }
}
