package app.callbacks

/** Kotlin's one-argument function type, under the name the conference service imports it by. */
typealias Function1<P, R> = kotlin.jvm.functions.Function1<P, R>
