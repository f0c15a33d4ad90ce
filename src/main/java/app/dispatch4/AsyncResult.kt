package app.dispatch4

/**
 * The outcome of one request among several run side by side: the request it answers, and either
 * its value or the error it failed with (the other is null). A list of them is folded by
 * OperatorFunctions (kinds 2 to 4) and read back by DispatchCallable's first arm, which takes a
 * value when there is one and otherwise throws all the errors together.
 */
data class AsyncResult(
    val request: Any?,
    val value: Any?,
    val error: Throwable?
)
