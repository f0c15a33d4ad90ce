package app.queues.adapter

/**
 * The create-SMS screen's mapping of its list's input: kind 1 takes a clicked contact to its
 * number, kind 0 a number to the send parameters (with the chosen contact's name).
 */
typealias SmsStreamFunction = ContactToParamsMapper
