/*
 * Closed set of SDK errors, so a when over SdkError can cover all three cases.
 */
package playback.errors

sealed class SdkError {
    data class BadParameterError(val osName:String?, val applicationId:String?, val deviceId:String?):SdkError()
    data class EmptyError(val message:String):SdkError()
    data object BurstError:SdkError()
}
