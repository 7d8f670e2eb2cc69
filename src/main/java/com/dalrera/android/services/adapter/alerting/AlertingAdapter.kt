package com.dalrera.android.services.adapter.alerting

import android.content.Context
import androidx.annotation.AnyThread
import androidx.annotation.RestrictTo
import com.dalrera.android.services.alerting.AlertingDependencies
import com.dalrera.android.services.alerting.adapter.DalreraServicesAdapter
import com.dalrera.android.services.alerting.api.AlertHandler
import com.dalrera.android.services.common.api.repository.ConfigSetter
import com.dalrera.android.services.common.api.repository.PushConfigRepository
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.services.core.util.CoreDataServiceInjector
import app.resources6.CheckTimeDataLocator
import app.resources6.RepositoryLocator
import org.slf4j.Logger
import org.slf4j.LoggerFactory

@RestrictTo(RestrictTo.Scope.LIBRARY)
class AlertingAdapter(
    context: Context,
    handler: AlertHandler?,
    keyValueUpdateRepository: ConfigSetter?,
    alertingDependencies: AlertingDependencies?
) : DalreraServicesAdapter(
    context,
    handler,
    keyValueUpdateRepository,
    { resolveRepository(alertingDependencies) },
    { resolveCommonRepository(alertingDependencies) }
) {

    companion object {
        // Log Identifier
        private val logger: Logger = LoggerFactory.getLogger(AlertingAdapter::class.java)

        /**
         * The data source from the dependencies wins. Otherwise the locator is used, and an
         * IllegalStateException from it yields null instead of failing adapter construction.
         */
        private fun resolveRepository(alertingDependencies: AlertingDependencies?): PushConfigRepository? {
            return alertingDependencies?.dataSource ?: try {
                CheckTimeDataLocator.get()
            }catch (exception:IllegalStateException){
                null
            }
        }

        /**
         * There is no catch here, so a failure from RepositoryLocator.get() propagates out of the
         * lambda.
         */
        private fun resolveCommonRepository(alertingDependencies: AlertingDependencies?): ReportSink {
            return alertingDependencies?.repository ?: RepositoryLocator.get()
        }
    }

    // Every AlertingAdapter constructed adds its own listener to the app versioning service.
    init {
        // Start AlertService on app version change
        CoreDataServiceInjector.getInstance().sessionSettings.onLocked(AlertServiceStarter(context))
    }

    /**
     * Resolve key value update repository
     * valid only if a key value update module is present
     */
    @AnyThread
    override fun resolveKeyValueUpdateRepository(): ConfigSetter? {
        // Only IllegalStateException is mapped to null. The located object is cast, so it must be
        // a ConfigSetter.
        return keyValueUpdateRepository ?: try {
            CheckTimeDataLocator.get() as? ConfigSetter
        } catch (exception: IllegalStateException) {
            null
        }
    }
}
