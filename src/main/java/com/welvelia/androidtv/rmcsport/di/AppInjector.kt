package com.welvelia.androidtv.rmcsport.di

import android.app.Application
import com.dalrera.android.sport.common.dataservice.SportRuntimeConfig

/**
 * The application and its runtime config, as the app component holds them.
 */
class AppInjector(val application: Application, val sportRuntimeConfig: SportRuntimeConfig)
