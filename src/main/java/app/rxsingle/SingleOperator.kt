package app.rxsingle

/** One step on a Single source (flatMap, map or doOnSuccess by kind), as rxsingle names it. */
typealias SingleOperator = rxsingle.SingleOperator
