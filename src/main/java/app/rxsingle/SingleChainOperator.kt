package app.rxsingle

/** The Single side-effect operators by kind (3: the consumer on each success before it goes on). */
typealias SingleChainOperator = I7.d_2
