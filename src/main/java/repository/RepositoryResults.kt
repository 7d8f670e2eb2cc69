package repository

import app.connection.LiveError

/**
 * Why no stream could be given for a channel, a programme or a non-linear content.
 */
sealed class RepositoryResults : errors.ErrorCodesBase() {

    object NoStream : RepositoryResults()

    object ChannelIdMissing : RepositoryResults()

    object ContextNotReplay : RepositoryResults()

    object Unknown : RepositoryResults()

    /**
     * The live service refused the request with [error].
     */
    data class Live(val error: LiveError) : RepositoryResults()
}
