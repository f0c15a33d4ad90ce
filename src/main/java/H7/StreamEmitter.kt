package H7

/** An Observable's emitter under the short name the code uses (the one the preference and lifecycle bridges take). */
typealias StreamEmitter = reactive.PreferenceValueSink
