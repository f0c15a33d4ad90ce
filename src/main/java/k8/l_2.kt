package k8

/** The code's short name for Kotlin's one-argument function type (a selector or a callback). */
typealias l_2 = Function1<Any?, Any?>
