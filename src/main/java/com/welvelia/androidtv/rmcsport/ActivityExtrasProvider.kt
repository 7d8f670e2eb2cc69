package com.welvelia.androidtv.rmcsport

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Returns the CreationExtras from [extrasProvider] if it gives any,
 * else the default ones of [activity]
 */
public class ActivityExtrasProvider internal constructor(
    private val extrasProvider: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    /**
     * The provider's result is non-null, so the activity's defaults are used only when no provider
     * was passed.
     */
    override fun invoke(): CreationExtras = extrasProvider?.invoke() ?: activity.defaultViewModelCreationExtras
}
