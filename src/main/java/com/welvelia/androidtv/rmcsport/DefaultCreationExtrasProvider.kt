/*
 * Supplies CreationExtras, preferring a caller-given provider over the activity's defaults.
 */
package com.welvelia.androidtv.rmcsport

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

public class DefaultCreationExtrasProvider internal constructor(
    private val extrasProvider: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    /**
     * A null provider makes ?. yield null, so the defaults are used.
     */
    override fun invoke(): CreationExtras = extrasProvider?.invoke() ?: activity.defaultViewModelCreationExtras
}
