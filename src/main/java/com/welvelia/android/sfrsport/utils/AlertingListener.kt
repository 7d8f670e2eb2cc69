package com.welvelia.android.sfrsport.utils

import android.content.Context
import com.dalrera.android.services.alerting.ui.AlertHandlerUi

/**
 * The phone app's alert handler: alerts are shown by [AlertHandlerUi].
 */
class AlertingListener(context: Context) : AlertHandlerUi(context)
