/*
 * One class stands in for many small stream operator functions, with kind picking the behaviour
 * inside whichever interface method the caller uses. The two-argument apply folds results into
 * lists or slides a two-slot window, and the four- to six-argument forms build tuples. The
 * one-argument apply converts or unwraps single values, and test filters them. A kind that a
 * method does not list falls into that method's else branch and is cast to that branch's type.
 * Instances hold no state besides kind, so the shared ones in the companion can be reused
 * anywhere.
 */
package app.dispatch4

import app.functions.Combiner
import app.functions.Combiner4
import app.functions.Combiner5
import app.functions.Combiner6
import app.functions.Condition
import app.functions.Mapper
import java.util.Optional

class OperatorFunctions(
    val kind: Int
) : Combiner<Any, Any, Any>,
    Combiner5<Any, Any, Any, Any, Any, Any>,
    Mapper<Any, Any?>,
    Combiner4<Any, Any, Any, Any, Any>,
    Combiner6<Any, Any, Any, Any, Any, Any, Any>,
    Condition<Any> {
    /**
     * ACCUMULATE and TRANSFORM hand back the shared KIND_2 and KIND_4 instances rather than new
     * ones.
     */
    companion object {
        /** Appends each async result to the list folded so far (kind 2). */
        @JvmStatic
        val ACCUMULATE: OperatorFunctions get() = KIND_2

        /** The last result's value, or all the errors thrown together (kind 4). */
        @JvmStatic
        val TRANSFORM: OperatorFunctions get() = KIND_4

        /**
         * The keypad's button tasks pass through this unchanged (ButtonActionMapper); their errors
         * reach the subscriber, which reports them (subscribeWithAsserts).
         */
        @JvmField
        val ERROR_FILTER: Mapper<Any, Any> = Mapper { it }

        /** An upload step's value (its file info, its prepared file) as it stands, before flattenFn. */
        @JvmField
        val mapFn: io.reactivex.rxjava3.functions.Function<Any, Any> = io.reactivex.rxjava3.functions.Function { it }

        /**
         * A value that is itself a stream (a step that gives its next step) is followed; any other
         * value is emitted as it is.
         */
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val flattenFn: io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>> =
            io.reactivex.rxjava3.functions.Function { value ->
                when (value) {
                    is io.reactivex.rxjava3.core.ObservableSource<*> -> value as io.reactivex.rxjava3.core.ObservableSource<Any>
                    is io.reactivex.rxjava3.core.SingleSource<*> -> io.reactivex.rxjava3.core.Single.wrap(value as io.reactivex.rxjava3.core.SingleSource<Any>).toObservable()
                    else -> io.reactivex.rxjava3.core.Observable.just(value)
                }
            }

        /**
         * Each KIND_n holds OperatorFunctions(n), so callers reuse one instance per kind instead
         * of allocating one per use.
         */
        @JvmField
        val KIND_0 = OperatorFunctions(0)

        @JvmField
        val KIND_1 = OperatorFunctions(1)

        @JvmField
        val KIND_2 = OperatorFunctions(2)

        @JvmField
        val KIND_3 = OperatorFunctions(3)

        @JvmField
        val KIND_4 = OperatorFunctions(4)

        @JvmField
        val KIND_5 = OperatorFunctions(5)

        @JvmField
        val KIND_6 = OperatorFunctions(6)

        @JvmField
        val KIND_7 = OperatorFunctions(7)

        @JvmField
        val KIND_8 = OperatorFunctions(8)

        @JvmField
        val KIND_9 = OperatorFunctions(9)

        @JvmField
        val KIND_10 = OperatorFunctions(10)

        @JvmField
        val KIND_11 = OperatorFunctions(11)

        @JvmField
        val KIND_12 = OperatorFunctions(12)

        @JvmField
        val KIND_13 = OperatorFunctions(13)

        @JvmField
        val KIND_14 = OperatorFunctions(14)

        @JvmField
        val KIND_15 = OperatorFunctions(15)

        @JvmField
        val KIND_16 = OperatorFunctions(16)

        @JvmField
        val KIND_17 = OperatorFunctions(17)

        @JvmField
        val KIND_18 = OperatorFunctions(18)

        @JvmField
        val KIND_19 = OperatorFunctions(19)

        @JvmField
        val KIND_20 = OperatorFunctions(20)

        @JvmField
        val KIND_21 = OperatorFunctions(21)

        @JvmField
        val KIND_22 = OperatorFunctions(22)

        @JvmField
        val KIND_23 = OperatorFunctions(23)

        /** A connection state as the open session it must be (the voicemail download); any other state fails. */
        @JvmField
        val sessionMapper: io.reactivex.rxjava3.functions.Function<Any, app.session.ConnectedState> =
            io.reactivex.rxjava3.functions.Function { state ->
                state as? app.session.ConnectedState ?: throw IllegalStateException("not connected: $state")
            }
    }

    /**
     * Fold step: kinds 0, 2 and 5 return a new list with value appended, leaving accumulated
     * unchanged. Every other kind shifts the window, so accumulated (a, b) with value c gives (b,
     * c).
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(accumulated: Any, value: Any): Any {
        return when (kind) {
            0 -> (accumulated as List<AttemptResult>) + (value as AttemptResult)

            2 -> (accumulated as List<AsyncResult>) + (value as AsyncResult)

            5 -> (accumulated as List<ErrorResult>) + (value as ErrorResult)

            // Shifts the window: the previous second element becomes the first one
            14 -> Pair((accumulated as Pair<*, *>).second, value)

            else -> Pair((accumulated as Pair<*, *>).second, value)
        }
    }

    /**
     * Both branches build the same Quintuple, so kind makes no difference here.
     */
    override fun apply(t1: Any, t2: Any, t3: Any, t4: Any, t5: Any): Any = when (kind) {
        8 -> Quintuple(t1, t2, t3, t4, t5)
        else -> Quintuple(t1, t2, t3, t4, t5)
    }

    /**
     * Every kind gives a Quadruple of the four values in order.
     */
    override fun apply(t1: Any, t2: Any, t3: Any, t4: Any): Any {
        return Quadruple(t1, t2, t3, t4)
    }

    /**
     * Every kind gives a SixTuple of the six values in order.
     */
    override fun apply(t1: Any, t2: Any, t3: Any, t4: Any, t5: Any, t6: Any): Any {
        return SixTuple(t1, t2, t3, t4, t5, t6)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(result: Any): Any? {
        return when (kind) {
            // Last available value, otherwise fail with every collected error attached
            4 -> {
                val results = result as List<AsyncResult>
                // For example, results with values 1, null and 3 give 3. If no result has a value,
                // a RuntimeException is thrown with each non-null error added as suppressed; an
                // empty list throws one with nothing attached.
                results.lastOrNull { it.value != null }
                    ?.value
                    ?.let { return it }
                val e = RuntimeException()
                for (item in results) {
                    item.error?.let { e.addSuppressed(it) }
                }
                throw e
            }

            10 -> {
                // Pairs the value with the current wall-clock milliseconds, the (value, time)
                // shape that test's default branch reads from each window slot.
                val now = System.currentTimeMillis()
                Pair(result, now)
            }

            11 -> {
                // Expects (anything, (x, y)) and returns x; for a window of (value, time) pairs,
                // that is the latest value.
                val (_, latest) = result as Pair<*, Pair<*, *>>
                latest.first
            }

            12 -> (result as CharSequence).toString()

            // An empty Optional fails the stream instead of emitting null.
            13 -> with(result as Optional<*>) {
                if (!isPresent) {
                    throw NoSuchElementException("optional value must be present")
                }
                get()
            }

            // Kind 15 requires a non-null first element and kind 22 a non-null second one; either
            // throws NullPointerException otherwise.
            15 -> with(result as Pair<*, *>) {
                Pair(first!!, second)
            }

            // Kinds 16, 19 and 20 wrap the value as a success and kind 17 wraps a Throwable as a
            // failure. Kind 18 unwraps a result, rethrowing its exception if it failed.
            16 -> Result.success(result)

            17 -> Result.failure<Any>(result as Throwable)

            18 -> (result as Result<*>).getOrThrow()

            19 -> Result.success(result)

            20 -> Result.success(result)

            22 -> with(result as Pair<*, *>) {
                Pair(first, second!!)
            }

            else -> (result as Array<*>).asList().map {
                it ?: throw NullPointerException("null cannot be cast to non-null type T")
            }
        }
    }

    /**
     * Kinds 1, 3 and 6 pass when at least one result has no error, and an empty list fails. For
     * example, previous at 1000 and current at 1700 differ by 700 and pass, while 1600 differs by
     * exactly 600 and fails.
     */
    @Suppress("UNCHECKED_CAST")
    override fun test(result: Any): Boolean {
        return when (kind) {
            1 -> (result as List<AttemptResult>).any { it.exception == null }
            3 -> (result as List<AsyncResult>).any { it.error == null }
            6 -> (result as List<ErrorResult>).any { it.error == null }
            // Passes when there is no earlier item or the timestamps are more than 600 apart
            else -> {
                val (previous, current) = result as Pair<Pair<*, Number>?, Pair<*, Number>>
                previous == null || current.second.toLong() - previous.second.toLong() > 600
            }
        }
    }
}
