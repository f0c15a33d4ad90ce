package com.telvafen.syronor.util.images

import app.dialog.NumberParser

/** No extension to send: null, empty or only whitespace. */
internal fun NumberParser.isBlank(value: String?): Boolean = value.isNullOrBlank()

/** An extension number is digits only; anything else cannot go in the auth header. */
internal fun NumberParser.isNumeric(value: String?): Boolean =
    !value.isNullOrEmpty() && value.all { it.isDigit() }
