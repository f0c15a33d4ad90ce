package app.platform

/** Something holding a resource that must be given back once its result has been used. */
interface Releasable {
    fun release()
}
