/*
 * Runs web-service calls and turns their outcome into WsResult values, and writes DataError values
 * into analytics events. wsCall and wsSuspendCall first let the optional AnalyticsReport read the
 * response. They map a 2xx response to Success and any other response to FailureWithResult holding
 * an HttpError with the status code. An IOException becomes a NetworkError failure. executeWsCall
 * only delegates to wsSuspendCall. reportDataError chooses an event error entry per DataError
 * kind, using describeError to render WS and app errors, and getEncryptedDevice encrypts the
 * device id off the main thread.
 */
package com.dalrera.android.services.common.helper

import android.content.Context
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.data.WsResult
import com.dalrera.android.services.common.security.CryptoExporter
import com.dalrera.android.services.common.security.Device2
import com.dalrera.android.services.common.security.KeyGenerator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import retrofit2.Call
import retrofit2.Response
import java.io.IOException

val logger: Logger = LoggerFactory.getLogger("AnalyticsHelper")

/**
 * Runs on Dispatchers.IO; when Device2 returns no device id, the function returns an empty string
 * without encrypting.
 */
suspend fun getEncryptedDevice(context: Context): String = withContext(Dispatchers.IO) {
    val device = Device2.getDeviceId(context)
    var encryptedDeviceId: String? = ""
    if (device != null) {
        encryptedDeviceId = CryptoExporter().encryptToJson(
            KeyGenerator.hexKeySupplier,
            device,
            CryptoExporter.Encryption(
                CryptoExporter.Type.JSON,
                CryptoExporter.Level.LVL_3
            ),
            CryptoExporter.DalreraEncryptor()
        )
    }
    // Converts a null result from encryptToJson into an empty string, so the function never
    // returns null.
    encryptedDeviceId ?: ""
}

@Deprecated(
    message = "Should use wsSuspendCall (will be deleted in 6.3.0)",
    replaceWith = ReplaceWith(expression = "wsSuspendCall")
)
/**
 * execute() blocks the calling thread. Only IOException is caught here, so any other exception
 * reaches the caller, unlike in wsSuspendCall.
 */
fun <T, E> wsCall(call: Call<T>, wsDate: AnalyticsReport? = null): WsResult<Response<T>, DataError<E>> {
    return try {
        call.execute().let {
            wsDate?.readResponse(it)
            if (it.isSuccessful) {
                WsResult.Success(it)
            } else {
                WsResult.FailureWithResult(it, DataError.HttpError(it.code()))
            }
        }
    } catch (e: IOException) {
        WsResult.Failure(DataError.NetworkError(e))
    }
}

/**
 * Interpret some data as an error
 */
fun <T : Any> describeError(innerError: T, analyticsReport: AnalyticsReport? = null): String {
    // For an ErrorValueProvider with includeHttpError() true and a report status code of 404, the
    // result is "404:" followed by toErrorValue(). With no report, no status code or
    // includeHttpError() false, it is toErrorValue() alone. Any other type falls back to
    // toString().
    return if (innerError is ErrorValueProvider) {
        val httpErrorCode: Number? =
            analyticsReport?.getStatusCode()?.takeIf { innerError.includeHttpError() }
        if (httpErrorCode != null) {
            "${httpErrorCode.toInt()}:${innerError.toErrorValue()}"
        } else {
            innerError.toErrorValue()
        }
    } else {
        innerError.toString()
    }
}

fun <T> Event.Builder.reportDataError(
    dataError: DataError<out T>,
    analyticsReport: AnalyticsReport? = null
) {
    // NetworkError uses the network entry and stores its exception; HttpError passes 0 with the
    // response code as text; WsError passes 2; AppError passes 3. Any other DataError kind also
    // passes 3, with the text "unqualified" and its exception stored.
    when (dataError) {
        is DataError.NetworkError -> {
            valueErrorNetwork().apply {
                addToKvStore(dataError.exception)
            }
        }
        is DataError.HttpError -> {
            valueError(
                0,
                dataError.responseCode.toString()
            )
        }
        is DataError.WsError -> {
            valueError(
                2,
                describeError(dataError.wsError, analyticsReport)
            )
        }
        is DataError.AppError -> {
            valueError(
                3,
                describeError(dataError.appError, analyticsReport)
            )
        }
        else -> {
            valueError(
                3,
                "unqualified"
            ).apply {
                addToKvStore(dataError.exception)
            }
        }
    }
}

suspend fun <T, E> wsSuspendCall(
    call: suspend () -> Response<T>, wsDate: AnalyticsReport?
): WsResult<Response<T>, DataError<E>> {

    // IOException is caught before the general Exception clause, so network failures become
    // NetworkError. Any other exception is wrapped in a plain DataError instead of propagating.
    return try {
        call().let {
            wsDate?.readResponse(it)
            if (it.isSuccessful) {
                WsResult.Success(it)
            } else {
                WsResult.FailureWithResult(it, DataError.HttpError(it.code()))
            }
        }
    } catch (e: IOException) {
        WsResult.Failure(DataError.NetworkError(e))
    } catch (t: Exception) {
        WsResult.Failure(DataError(t))
    }
}

/**
 * Same as [wsSuspendCall], under the name the core web service providers call.
 */
suspend fun <T, E> executeWsCall(
    call: suspend () -> Response<T>, wsDate: AnalyticsReport?
): WsResult<Response<T>, DataError<E>> = wsSuspendCall(call, wsDate)
