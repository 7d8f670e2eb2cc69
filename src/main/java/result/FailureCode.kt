package result

/**
 * Why a vote or poll is not offered, carried by [app.result.Failure.CodeFailure].
 */
enum class FailureCode {
    BAD_PERIOD,
    COUNT_PROTECTION,
    DISABLE,
    LOW_COUNT,
    NOT_REGISTERED,
    NPS_LEVEL,
    TIME_PROTECTION,
}
