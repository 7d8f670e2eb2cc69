package errors

import account.info.Resource

/**
 * The user's session is no longer valid, shown by the app's error manager.
 */
class SessionError(error: Throwable? = null, tag: String? = null) :
    Resource<Any>(null, error, false, false, tag)
