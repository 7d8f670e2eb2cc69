/*
 * Fans login and account-change events out to registered listeners. It implements both callback
 * interfaces itself, so one instance can be handed to the code that raises these events. Listeners
 * are held through SoftReference in two lists, each guarded by locking on the list itself. Every
 * broadcast copies its list under the lock and calls the listeners outside it, so a listener may
 * add or remove listeners during a callback without a ConcurrentModificationException. Entries
 * whose referent was cleared are skipped, and a Throwable from any listener is swallowed so the
 * remaining listeners still get the event.
 */
package account2

import androidx.annotation.RestrictTo
import com.dalrera.android.services.account.api.repository.AccountManagerSetOperations
import com.dalrera.android.services.account.api.repository.LoginCallback
import com.dalrera.android.services.authent.model.CasError
import com.dalrera.android.services.authent.model.TokenResult
import com.dalrera.android.services.common.api.data.DataError
import org.slf4j.LoggerFactory
import java.lang.ref.SoftReference

@RestrictTo(RestrictTo.Scope.LIBRARY)
class ListenerBroadcaster : LoginCallback, AccountManagerSetOperations.AccountChangeListener {

    // --- ATTRIBUTES ---

    companion object {
        private val logger = LoggerFactory.getLogger(ListenerBroadcaster::class.java)
    }

    /**
     * Receives onAccountAdded and onAccountRemoved. A cleared entry stays in this list, and
     * broadcasts skip it.
     */
    private val accountListeners = mutableListOf<SoftReference<AccountManagerSetOperations.AccountChangeListener>>()

    /**
     * Receives onLoginStarted, onTokenReceived, onDataError and the deprecated onFailure.
     */
    private val tokenListeners = mutableListOf<SoftReference<LoginCallback>>()

    // --- LOGIN CALLBACK ---

    @Deprecated("Callback onCreateTokenFailure(login: String, casError: CasError) is used with AccountRepository new methods")
    override fun onFailure(login: String, exception: Exception) {
        synchronized(tokenListeners) { tokenListeners.toList() }.forEach { ref ->
            try {
                ref.get()?.onFailure(login, exception)
            } catch (ignore: Throwable) {
            }
        }
    }

    override fun onLoginStarted(login: String) {
        synchronized(tokenListeners) { tokenListeners.toList() }.forEach { ref ->
            try {
                ref.get()?.onLoginStarted(login)
            } catch (ignore: Throwable) {
            }
        }
    }

    override fun onTokenReceived(login: String, tokenResult: TokenResult) {
        synchronized(tokenListeners) { tokenListeners.toList() }.forEach { ref ->
            try {
                ref.get()?.onTokenReceived(login, tokenResult)
            } catch (ignore: Throwable) {
            }
        }
    }

    // --- ACCOUNT LISTENER ---

    override fun onAccountAdded(accountType: String, login: String) {
        synchronized(accountListeners) { accountListeners.toList() }.forEach { ref ->
            try {
                ref.get()?.onAccountAdded(accountType, login)
            } catch (ignore: Throwable) {
            }
        }
    }

    override fun onAccountRemoved(accountType: String, login: String) {
        synchronized(accountListeners) { accountListeners.toList() }.forEach { ref ->
            try {
                ref.get()?.onAccountRemoved(accountType, login)
            } catch (ignore: Throwable) {
            }
        }
    }

    // --- METHODS ---

    override fun onDataError(login: String, dataError: DataError<CasError>) {
        // Data errors go to the token listeners, not to the account listeners.
        synchronized(tokenListeners) { tokenListeners.toList() }.forEach { ref ->
            try {
                ref.get()?.onDataError(login, dataError)
            } catch (ignore: Throwable) {
            }
        }
    }

    fun addAccountListener(accountListener: AccountManagerSetOperations.AccountChangeListener) {
        synchronized(accountListeners) {
            // Comparing by identity (===) makes a second add of the same object a no-op, so that
            // object is notified once per event.
            if (accountListeners.find { it.get() === accountListener } == null) {
                accountListeners.add(SoftReference(accountListener))
            }
        }
    }

    fun addTokenListener(tokenListener: LoginCallback) {
        synchronized(tokenListeners) {
            if (tokenListeners.find { it.get() === tokenListener } == null) {
                tokenListeners.add(SoftReference(tokenListener))
            }
        }
    }

    fun removeAccountListener(accountListener: AccountManagerSetOperations.AccountChangeListener) {
        synchronized(accountListeners) {
            // Drops every entry whose referent is this exact object. An unregistered listener
            // leaves the list unchanged.
            accountListeners.removeAll { it.get() === accountListener }
        }
    }

    fun removeTokenListener(tokenListener: LoginCallback) {
        synchronized(tokenListeners) {
            tokenListeners.removeAll { it.get() === tokenListener }
        }
    }
}
