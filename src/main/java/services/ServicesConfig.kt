package services

/** Configuration of the shared services, as the app component exposes it. */
interface ServicesConfig
