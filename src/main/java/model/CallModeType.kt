package model

/**
 * The kind of number a call or contact has (extension, queue, conference, ...) under the name the
 * conference call functions compare it by: the same as NumberType.
 */
typealias CallModeType = app.blocklist.NumberType
