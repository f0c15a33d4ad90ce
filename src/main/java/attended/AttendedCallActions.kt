package attended

import app.call2.CallConnection
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Steps between this call and another call of the same user, picked by kind. Kind 24 gets
 * whether both calls are active at once (CallFunctions.combineStates): then the other call is put
 * on hold so that only [call] stays active; otherwise nothing is done.
 */
class AttendedCallActions(val other: CallConnection?, val kind: Int, val call: CallConnection) :
    Function<Any, CompletableSource> {
    override fun apply(value: Any): CompletableSource {
        val bothActive = value as Boolean
        val otherCall = other
        return if (bothActive && otherCall != null) otherCall.hold() else Completable.complete()
    }
}
