package com.telvafen.util

/**
 * A failure that carries the text to show the user, in the user's language, beside the US English
 * [message] that goes to the logs.
 */
open class LocalizedException(
    val translatedMessage: String,
    message: String?,
    cause: Throwable?
) : Exception(message, cause)
