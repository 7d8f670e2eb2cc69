package locator

import app.lock.LockService

/** Gives the core's group lock service to the core screens. */
object RepositoryResults {

    @JvmStatic
    fun lockService(): LockService = LockServiceLocator.lockService
}
