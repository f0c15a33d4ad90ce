package app.common

/** Small string helpers of the presence rows. */
object CommonUtils {
    /** The two parts joined, a missing part counting as empty (a group prefix and an extension). */
    @JvmStatic
    fun concat(first: String?, second: String?): String = (first ?: "") + (second ?: "")

    /** The first value of [source] as a Single; when it ends empty, the first value of [fallback]. */
    @JvmStatic
    fun <T : Any> firstElement(
        source: io.reactivex.rxjava3.core.Observable<T>,
        fallback: io.reactivex.rxjava3.core.Observable<T>
    ): io.reactivex.rxjava3.core.Single<T> = source.firstElement().switchIfEmpty(fallback.firstOrError())
}
