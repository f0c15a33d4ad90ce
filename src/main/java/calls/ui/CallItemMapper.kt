/*
 * Converts call-list values inside RxJava chains, with the integer kind choosing which conversion
 * apply runs, while test ignores kind and only reports whether an Optional is present. The
 * companion constants are shared instances that UserPictureMapper and IncomingCallsMapper chain in
 * a fixed order. Present bitmaps are filtered before they are unwrapped, and combineLatest arrays
 * become typed lists before the ringing calls are picked out.
 */
package calls.ui

import android.graphics.Bitmap
import app.bitmap.BitmapHolder
import app.call.CallData
import app.call2.CallConnection as CallInterface2
import app.call2.CallState2
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.Optional

class CallItemMapper(val kind: Int) : Function<Any, Any>, Predicate<Any> {

    override fun apply(o: Any): Any {
        return when (kind) {
            0 -> (o as CallData).imageData.userPicture
            2 -> {
                val bitmapOpt = o as Optional<Bitmap>
                // get() throws on an empty Optional, so this step must come after
                // PRESENT_BITMAP_FILTER has dropped empty values.
                BitmapHolder(bitmapOpt.get())
            }
            3 -> {
                val ar = o as Array<Any?>
                ar.map { it as CallItem }
            }
            4 -> {
                val calls = o as List<CallInterface2>
                val observables = calls.map { call -> call.stateChanges.map(CallStateMapper(call, 1)) }
                // combineLatest over no sources completes without emitting, so an empty call list
                // gets one empty list instead. With sources, nothing is emitted until every call
                // has reported a state.
                if (observables.isEmpty()) Observable.just(emptyList<Any>())
                else Observable.combineLatest(observables, CallItemMapper(7))
            }
            5 -> {
                val ar = o as Array<Any?>
                ar.map { it as Optional<CallInterface2> }
            }
            6 -> {
                val ringingCalls = o as List<Optional<CallInterface2>>
                // The result is empty only when no entry is present; otherwise the ringing subset
                // is returned.
                if (ringingCalls.none { it.isPresent }) {
                    return emptyList<CallInterface2>()
                }
                ringingCalls.mapNotNull { if (it.isPresent) it.get() else null }
            }
            else -> {
                // Kind 7, used by the combineLatest above, lands here: pairs (A, RINGING) and (B,
                // DISCONNECTED) give [A], and elements that are not pairs are skipped by the safe
                // cast.
                val calls = o as Array<Any?>
                calls.asSequence()
                    .mapNotNull { it as? Pair<CallInterface2, CallState2> }
                    .filter { (_, state) -> state != CallState2.DISCONNECTED }
                    .map { (call, _) -> call }
                    .toList()
            }
        }
    }

    override fun test(o: Any): Boolean {
        val bitmapOpt = o as Optional<*>
        return bitmapOpt.isPresent
    }

    companion object {
        val MAP_CALLS_TO_OBSERVABLE_FIRST = CallItemMapper(0)
        val PRESENT_BITMAP_FILTER = CallItemMapper(1)
        val MAP_BITMAP_OPTIONAL = CallItemMapper(2)
        val MAP_ARRAY_TO_LIST = CallItemMapper(3)
        val MAP_ARRAY_TO_OBSERVABLE_LIST = CallItemMapper(4)
        val MAP_ARRAY_TO_OPTIONAL_LIST = CallItemMapper(5)
        val MAP_RINGING_CALLS = CallItemMapper(6)
    }
}
