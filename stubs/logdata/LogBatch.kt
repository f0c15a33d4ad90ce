// Stand-in for the event transport's batched log request (Firebase datatransport, not served
// here): the log requests sent together in one HTTP request.
package logdata

class LogBatch(@JvmField val requests: List<Any>)
