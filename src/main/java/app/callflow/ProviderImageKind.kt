package app.callflow

/**
 * Which picture of a provider or queue is asked for from the server: its small icon or its logo.
 * [path] is the server folder the picture is served from.
 */
enum class ProviderImageKind(val path: String) {
    Icon("icon"),
    Logo("logo"),
}

/** The same kinds under the name the chat participant mapper uses. */
typealias ImageKind = ProviderImageKind
