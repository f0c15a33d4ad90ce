package com.telvafen.syronor.queues

/** The text the queue list is searched by, as typed (trimmed). */
data class Filter(val text: String)
