/*
 * Decides whether a throwable, or any exception in its cause chain, is an unknown-host, connect or
 * socket-timeout failure.
 */
package account.info

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

fun Throwable.isNetworkException(): Boolean {
    if (this is UnknownHostException) {
        return true
    } else if (this is ConnectException) {
        return true
    } else if (this is SocketTimeoutException) {
        return true
    } else {
        // Recurses through causes; a null cause ends the search with false.
        return cause?.isNetworkException() ?: false
    }
}
