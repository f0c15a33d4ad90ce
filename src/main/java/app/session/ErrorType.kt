package app.session

/**
 * The kind of a MyPhoneError; blacklisted and revoked access are shown apart from other failures.
 */
enum class ErrorType {
    BLACKLISTED,
    REVOKED_ACCESS,
    OTHER
}
