package com.welvelia.android.sfrsport

import com.welvelia.android.sfrsport.di.AccountDataService
import xms.platform.XmsServices
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds the services the main process gives the screens once [SportApplication] has built the
 * libraries.
 */
class ServiceFactory {

    private val initialized = AtomicBoolean(false)

    var accountDataService: AccountDataService? = null
        private set

    var platformServices: XmsServices? = null
        private set

    val isInitialized: Boolean
        get() = initialized.get()

    fun init(accountDataService: AccountDataService, platformServices: XmsServices) {
        this.accountDataService = accountDataService
        this.platformServices = platformServices
        initialized.set(true)
    }
}
