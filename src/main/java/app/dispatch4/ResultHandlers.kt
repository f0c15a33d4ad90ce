/*
 * Rx consumers chosen by mode. Modes 0 and 1 ignore the value. Mode 2 expects a list of
 * ErrorResult and throws a CompositeException of their errors when every entry carries an error.
 */
package app.dispatch4

import io.reactivex.rxjava3.exceptions.CompositeException
import io.reactivex.rxjava3.functions.Consumer

class ResultHandlers(val mode: Int) :
    Consumer<Any> {
    override fun accept(e: Any) {
        when (mode) {
            0 -> {}
            1 -> {}
            else -> {
                e as List<ErrorResult>
                val allHaveErrors = e.all { it.error != null }
                if (allHaveErrors) {
                    throw CompositeException(e.map { it.error })
                }
            }
        }
    }
    companion object {
        val NO_OP = ResultHandlers(0)

        val IGNORE_ERRORS = ResultHandlers(1)

        val THROW_COMPOSITE = ResultHandlers(2)
    }
}
