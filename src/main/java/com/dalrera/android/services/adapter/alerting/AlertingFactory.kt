/*
 * Supplies DalreraAlerting.AdapterFactory with AlertingAdapter, so a builder given this factory
 * passes its handler, key-value repository and dependencies through unchanged.
 */
package com.dalrera.android.services.adapter.alerting

import android.content.Context
import com.dalrera.android.services.alerting.AlertingDependencies
import com.dalrera.android.services.alerting.DalreraAlerting
import com.dalrera.android.services.alerting.adapter.DalreraServicesAdapter
import com.dalrera.android.services.alerting.api.AlertHandler
import com.dalrera.android.services.common.api.repository.ConfigSetter

class AlertingFactory : DalreraAlerting.AdapterFactory {
    override fun create(
        context: Context,
        handler: AlertHandler?,
        keyValueUpdateRepository: ConfigSetter?,
        alertingDependencies: AlertingDependencies?,
    ): DalreraServicesAdapter {
        // Each call builds a new adapter, and each adapter registers a new AlertServiceStarter in
        // its init block.
        return AlertingAdapter(context, handler, keyValueUpdateRepository, alertingDependencies)
    }
}
