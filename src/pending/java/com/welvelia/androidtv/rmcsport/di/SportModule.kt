package com.welvelia.androidtv.rmcsport.di

import android.app.Application
import androidx.compose.runtime.internal.StabilityInferred
import com.dalrera.android.sport.common.dataservice.SportRuntimeConfig

/**
 * Adds no members; all behavior comes from InjectorUtils.
 */
@StabilityInferred(parameters = 0)
class SportModule(application: Application, sportRuntimeConfig: SportRuntimeConfig) : InjectorUtils(application, sportRuntimeConfig)
