package app.state

/** A source of an optional state value that observers are given as it changes. */
interface StateSource
