/*
 * Wraps an activity as a () -> ViewModelProvider.Factory; the factory is read from the activity on
 * each call, not captured at construction.
 */
package com.welvelia.androidtv.rmcsport

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Returns the default [ViewModelProvider.Factory] of the given [ComponentActivity]
 */
public class ActivityDefaultFactory internal constructor(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
