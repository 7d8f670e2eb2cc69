package events

/** Asks the screens in the foreground to restart the app. */
class AppRestartEvent
