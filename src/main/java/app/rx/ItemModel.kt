package app.rx

/** A Single's value turned through a function, by kind (0: map); the same as I7's g_2. */
typealias ItemModel = I7.g_2
