package app.call2

/** The call layer's tag prefix for logs (CallConnection). */
object TelecomModule {
    const val LOG_TAG: String = "Telecom"
}
