package com.telvafen.syronor.dialer

/**
 * The start-conference screen's request (StartConferenceConsumer kind 8) is the dialer's
 * conference action: its numbers are the participants, and its result comes back on the dialer
 * manager's events paired with it (DialerLambdas.dialerEventSelector).
 */
typealias ConferenceRequest = Conference
