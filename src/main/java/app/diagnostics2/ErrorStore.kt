/*
 * Keeps a queue of error resources and publishes two views of it through LiveData: the oldest
 * error of all, and the oldest one not cancelled. Each mutator changes the list and then calls
 * refreshState, which recomputes both values, prunes network errors and posts only changes. The
 * list is copy-on-write, so iterating it while other threads add or remove does not throw. Reading
 * either LiveData first empties the queue.
 */
package app.diagnostics2

import android.annotation.SuppressLint
import android.os.Looper
import account.info.Resource
import androidx.annotation.AnyThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.slf4j.LoggerFactory
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Error store
 */
class ErrorStore {

    /**
     * Insertion order decides which error is current; reset swaps in a new list instead of
     * clearing this one.
     */
    private var errors: MutableList<Resource<Any>> = CopyOnWriteArrayList()

    private var currentError: Resource<Any>? = null


    private val currentErrorLiveData = MutableLiveData<Resource<Any>?>()
    private val activeErrorLiveData = MutableLiveData<Resource<Any>?>()

    companion object {
        private val log = LoggerFactory.getLogger(ErrorStore::class.java)
        private const val TIMEOUT_MS = 20000L
        private const val ENABLED = true
    }

    /**
     * Null counts as not removable, so an empty queue never triggers pruning.
     */
    private fun shouldRemove(error: Resource<Any>?) =
        error?.isNetworkError() ?: false


    /**
     * Returns the oldest error that is not cancelled, or null when there is none.
     */
    private fun findFirstActive(): Resource<Any>? {
        for (error: Resource<Any> in errors) {
            if (!error.isCancelled()) {
                return error
            }
        }
        return null
    }


    @AnyThread
    @Synchronized
    private fun refreshState() {

        // The head of the list is current; with a cancelled error at the head and an uncancelled
        // one behind it, the two LiveData values differ.
        currentError = if (ENABLED && errors.isNotEmpty()) {
            errors.first()
        } else {
            null
        }

        // When the head is a network error, every other network error is dropped and the head is
        // kept, so only one of them stays queued.
        if (shouldRemove(currentError)) {
            removeStaleErrors(currentError)
        }

        postCurrentError(currentError)
        postActiveError(findFirstActive())
    }


    @Synchronized
    private fun removeStaleErrors(except: Resource<Any>?) {
        val toRemove = mutableListOf<Resource<Any>>()
        for (error in errors) {
            if (except != null && error === except) continue
            if (shouldRemove(error)) {
                toRemove.add(error)
            }
        }


        for (error in toRemove) {
            errors.remove(error)
        }
    }

    @SuppressLint("WrongThread")
    @AnyThread
    private fun postCurrentError(error: Resource<Any>?) {
        // Equal values are skipped so observers are not notified twice, and null to null is
        // skipped too, but a change to null is posted.
        val current = currentErrorLiveData.value

        if (current != null || error != null) {
            if (current != null && current == error) {
                return
            }
            // setValue works only on the main thread, so other threads use postValue, which
            // delivers later.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                currentErrorLiveData.value = error
            } else {
                currentErrorLiveData.postValue(error)
            }
        }
    }

    @SuppressLint("WrongThread")
    @AnyThread
    private fun postActiveError(error: Resource<Any>?) {
        val current = activeErrorLiveData.value

        if (current != null || error != null) {
            if (current != null && current == error) {
                return
            }

            if (Looper.getMainLooper() == Looper.myLooper()) {
                activeErrorLiveData.value = error
            } else {
                activeErrorLiveData.postValue(error)
            }
        }
    }

    /**
     * Empties the queue and posts the resulting null before handing out the LiveData.
     */
    fun getCurrentError(): LiveData<Resource<Any>?> {
        removeAllErrors()
        return currentErrorLiveData
    }

    fun getActiveError(): LiveData<Resource<Any>?> {
        removeAllErrors()
        return activeErrorLiveData
    }

    fun removeError(error: Resource<Any>) {
        errors.remove(error)
        refreshState()
    }

    /** [addError] under the name some callers use. */
    fun post(error: Resource<Any>) = addError(error)

    /** Logs an error that is about to be shown. */
    fun report(error: Resource<Any>) {
        log.warn("error shown: {}", error)
    }

    /**
     * Loading resources never enter the queue, so they never become current or active.
     */
    fun addError(error: Resource<Any>) {

        // Loading errors are not handled
        if (error.isLoading()) {
            return
        }

        errors.add(error)
        refreshState()
    }

    /**
     * Sets both LiveData values directly, so it has to run on the main thread, and it does not go
     * through refreshState.
     */
    fun reset() {
        errors = CopyOnWriteArrayList()
        currentError = null
        currentErrorLiveData.value = null
        activeErrorLiveData.value = currentError
    }

    fun removeDismissedErrors() {
        val toRemove = mutableListOf<Resource<Any>>()
        for (error in errors) {
            if (error.isCancelled()) {
                toRemove.add(error)
            }
        }


        for (error in toRemove) {
            errors.remove(error)
        }
        refreshState()
    }

    fun removeAllErrors() {
        val toRemove = mutableListOf<Resource<Any>>()
        for (error in errors) {
            toRemove.add(error)
        }


        for (error in toRemove) {
            errors.remove(error)
        }
        refreshState()
    }
}
