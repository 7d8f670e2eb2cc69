package result

/**
 * What the NPS rules decide to propose for a poll.
 */
enum class NpsAction {
    SHOW_VOTE_NPS,
    SHOW_VOTE_STORE,
    NO_ACTION,
}
