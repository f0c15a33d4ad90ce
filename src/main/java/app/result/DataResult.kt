package app.result

/** A finished worker's output data, under the name the call-flow steps import it by. */
typealias DataResult = app.work.DataResult
