package com.telvafen.syronor.dialer

/** A request to start a conference with the given numbers, sent on the dialer manager's requests. */
data class ConferenceRequest(val numbers: List<String>)
