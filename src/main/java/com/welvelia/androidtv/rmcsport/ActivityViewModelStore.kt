/*
 * Function object returning an activity's ViewModelStore, looked up on every invoke; only code in
 * this module can construct it.
 */
package com.welvelia.androidtv.rmcsport

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Returns the [ViewModelStore] of the given [ComponentActivity]
 */
public class ActivityViewModelStore internal constructor(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
