package app.session

import io.reactivex.rxjava3.core.SingleSource

/**
 * Resolves a phone number through its [repository]; the answer is mapped for the caller by
 * ErrorHandlerReference's case 9.
 */
class NumberResolver(val repository: Repository) {

    /** Where numbers are looked up. */
    fun interface Repository {
        fun lookup(number: String): SingleSource<*>
    }
}
