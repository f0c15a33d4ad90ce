package com.telvafen.syronor.dialer

/** The start-conference screen's callbacks by kind, under the name the fragment builds them by. */
typealias StartConferenceCallbacks = StartConferenceConsumer
