package app.reactive.single

/** A Single with a side-effect consumer on its success or error (I7.d_2: 1 sees the error, 3 the value). */
typealias CallbackSingle = I7.d_2
