package r6

/**
 * The kind of number under the short name PlatformHelper.combineFlags takes it by; each kind
 * carries the server's DnType bit (app.blocklist.NumberType).
 */
typealias c_2 = app.blocklist.NumberType
