package com.telvafen.syronor.contacts

/** The value of the first entry that matches and is not empty, or null. */
internal inline fun Iterable<CommunicationInfo>.firstNotEmpty(predicate: (CommunicationInfo) -> Boolean): String? =
    firstOrNull { predicate(it) && it.value.isNotEmpty() }?.value
