package app.reactive.single

/** A Single built from a source and a step (app.operators.MappedSingle). */
typealias MappedSingle = app.operators.MappedSingle
