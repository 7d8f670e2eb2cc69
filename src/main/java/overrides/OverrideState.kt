package overrides

/** Admin override of a remote setting: forced on, forced off, or left to the remote value. */
enum class OverrideState {
    ON,
    OFF,
    DEFAULT
}
