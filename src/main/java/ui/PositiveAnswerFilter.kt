package ui

import io.reactivex.rxjava3.functions.Predicate

/** Passes the answer of a confirmation dialog only when it is yes (true). */
object PositiveAnswerFilter : Predicate<Any> {
    override fun test(answer: Any): Boolean = answer as Boolean
}
