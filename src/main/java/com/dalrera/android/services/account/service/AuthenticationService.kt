/*
 * Account-authenticator service base: on creation it asks the subclass for an authenticator and
 * keeps it, then gives that authenticator's binder to any client that binds.
 */
package com.dalrera.android.services.account.service

import android.accounts.AbstractAccountAuthenticator
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.os.RemoteException
import org.slf4j.LoggerFactory
import java.io.FileDescriptor

abstract class AuthenticationService : Service() {

    companion object {
        private val logger = LoggerFactory.getLogger(AuthenticationService::class.java)
    }

    private var authenticator: AbstractAccountAuthenticator? = null

    /**
     * Subclass supplies the authenticator; it is called from onCreate, so the instance is rebuilt
     * each time the service is created.
     */
    abstract fun createAuthenticator(): AbstractAccountAuthenticator

    /**
     * Returns null if no authenticator or binder exists yet. Before returning the binder, it asks
     * the binder to dump to standard output, and a RemoteException there is swallowed so binding
     * still succeeds.
     */
    override fun onBind(intent: Intent): IBinder? {
        authenticator?.iBinder?.also { iBinder ->
            try {
                iBinder.dump(FileDescriptor.out, null)
            } catch (e: RemoteException) {
                // Ignore
            }
            return iBinder
        }
        return null
    }

    override fun onCreate() {
        // Must run before onBind, which reads this field.
        authenticator = createAuthenticator()
    }

    override fun onDestroy() {
    }
}
