package com.telvafen.syronor.dialer

/** A number as the dialer dials it: PhoneNumberSanitizer's cleaned form. */
internal fun String.sanitize(): String = PhoneNumberSanitizer.sanitize(this)
