package errors

import account.info.Resource

/**
 * Error answered by a back end, shown by the app's error manager.
 */
class ServerError(error: Throwable? = null, tag: String? = null) :
    Resource<Any>(null, error, false, false, tag)
