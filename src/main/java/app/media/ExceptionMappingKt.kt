/*
 * Turns media3 DRM and HTTP failures into DataError values and error models. A DRM callback
 * failure is sorted by its cause: an IllegalStateException becomes an app error, an invalid HTTP
 * response code becomes a web-service error built from the parsed license error body, and anything
 * else is a network error. Other helpers name a PlayReady failure by its type and read a session
 * header into a JwtError.
 */
package app.media

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.drm.MediaDrmCallbackException
import com.dalrera.android.services.common.api.data.DataError
import com.google.gson.Gson
import com.welvelia.android.drm.PlayReadyLibrary
import com.welvelia.android.exoplayer.v2.model.AsgardLicenseError
import com.welvelia.android.exoplayer.v2.model.AsgardLicenseErrorDetails
import com.welvelia.android.exoplayer.v2.model.AsgardLicenseErrorInternalMessage

/**
 * Map to [DataError]
 */
@OptIn(UnstableApi::class)
internal fun MediaDrmCallbackException.toDataError() : DataError<String> = when (val exception : Throwable? = cause) {
    is IllegalStateException -> {
        // Falls back to the exception class name when there is no message.
        DataError.AppError(exception.message ?: exception::class.java.name, exception)
    }
    is HttpDataSource.InvalidResponseCodeException -> {
        DataError.WsError(exception.toInvalidResponseCodeError().toErrorValue(), exception)
    }
    else -> { DataError.NetworkError( this) }
}

/**
 * Map to [DataError.AppError] of PlayReadyExceptionType
 */
internal fun PlayReadyLibrary.PlayReadyException.toPlayReadyDataError() : DataError<String> {
    return DataError.AppError(type.name, this)
}

/**
 * Map to [InvalidResponseCodeError]
 */
internal fun HttpDataSource.InvalidResponseCodeException.toInvalidResponseCodeError() : InvalidResponseCodeError {
    val internalError = InvalidResponseCodeError(responseCode)
    try {
        // The body is read as UTF-8 and parsed in three nested steps: the outer error, then its
        // errorDetails string, then that object's internalMessage string. Any failure ends the
        // chain, so errorCode may be set while appExceptionId stays null.
        val asgardError = Gson().fromJson(
            String(responseBody, Charsets.UTF_8),
            AsgardLicenseError::class.java
        )

        internalError.errorCode = asgardError.errorCode

        val details = Gson().fromJson(asgardError.errorDetails, AsgardLicenseErrorDetails::class.java)
        val message = Gson().fromJson(details.internalMessage, AsgardLicenseErrorInternalMessage::class.java)
        internalError.appExceptionId = message.appExceptionId
    } catch (e : Exception) {
        // Body is not a readable Asgard error: keep what was filled so far
    }
    return internalError
}

/**
 * Map to [JwtError]
 */
@OptIn(UnstableApi::class)
internal fun HttpDataSource.InvalidResponseCodeException.toSessionError() : JwtError? {
    // Only the first header value is used; with no header the result is null. A known code gives
    // JwtErrorTypeError, any other a WsCodeError.
    val wsCode = headerFields.get("x-invalid-sessionid")?.get(0)
    return wsCode?.let {
        JwtErrorCode.entries.find {
            it.wsCode == wsCode
        }?.let {
            JwtError.JwtErrorTypeError(it)
        } ?: JwtError.WsCodeError(wsCode)
    }
}
