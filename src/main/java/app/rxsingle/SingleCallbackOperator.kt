package app.rxsingle

/** The Single side-effect operators by kind (1: the consumer gets the error), as the badge names them. */
typealias SingleCallbackOperator = I7.d_2
