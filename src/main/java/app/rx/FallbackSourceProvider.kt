package app.rx

/** Supplies the source to switch to when the first one fails; null when there is none. */
interface FallbackSourceProvider {
    val source: Any?
}
