package com.dalrera.android.tv.v2.model

/**
 * Kind of a player failure, set next to its [com.dalrera.android.tv.v2.media.MediaPlayer2.ErrorCategory].
 */
sealed class ErrorType {
    object NoNetworkError : ErrorType()
    object DrmError : ErrorType()
    object DrmFailureError : ErrorType()
    object UnauthorizedError : ErrorType()
    object ExpiredSessionError : ErrorType()
    object InvalidJwtError : ErrorType()
    object BehindLiveWindowError : ErrorType()
    object UnknownCodecError : ErrorType()
    data class CodecError(val codecName: String) : ErrorType()
    data class DecoderInitCodecError(val codecName: String) : ErrorType()
}
