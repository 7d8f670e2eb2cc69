package listener

interface RetryListener {

    fun onRetryLogin()
}
