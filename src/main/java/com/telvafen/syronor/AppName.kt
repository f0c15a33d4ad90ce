package com.telvafen.syronor

/** First part of the log tags built as "$AppName.<Component>" (receivers, SIP service). */
const val AppName = "Dialer"
