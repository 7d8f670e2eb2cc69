package servicesimpl

import services.ServicesConfig

/** The default [ServicesConfig]. */
class ServicesConfigImpl : ServicesConfig
