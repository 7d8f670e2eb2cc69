package push

/** The push service a token comes from. */
enum class PushTokenType {
    FIREBASE,
    HMS
}

/** [PushTokenType] under the names the alerting code uses. */
typealias TokenType = PushTokenType

typealias PushProvider = PushTokenType
