package app.callflow

import app.chats.data.MyPhoneState
import com.telvafen.myphone.proto.Parkings
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * The parking service's steps: kind 1 follows the parkings of the current server state, kind 2
 * turns the server's parkings into the list of [Parking] slots.
 */
class ParkingMapper(val service: ParkingService, val kind: Int) : Function<Any, Observable<Any>> {
    override fun apply(value: Any): Observable<Any> = when (kind) {
        1 -> (value as MyPhoneState).parkingStates.map { it }
        else -> {
            val parkings = value as Parkings
            Observable.just(parkings.itemsList.map { Parking(it.id, it.number, it.waitingCalls.itemsList.size) })
        }
    }
}
