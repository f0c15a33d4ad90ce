package app.agentlist

import app.dialog.NumberParser

/**
 * The phone numbers written in a search text: its whitespace-separated words that look like a
 * number (NumberParser.isNumberLike), in order; "sales 100 +1 555" gives "100", "+1", "555".
 */
internal fun NumberParser.findPhoneNumbers(text: String): List<String> =
    WHITESPACE_PATTERN.split(text.trim()).filter { it.isNotBlank() && isNumberLike(it) }
