package app.callflow

import app.chats.data.MyPhoneState
import com.telvafen.myphone.proto.Parkings
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * The parking service's steps: kind 1 follows the parkings of the current server state, each
 * update as its list of [Parking] slots (the state keeps one Parkings that every update merges
 * into, so the slots are read as each update comes, and an unchanged list is told apart from a
 * changed one); kind 2 hands that list on.
 */
class ParkingMapper(val service: ParkingService, val kind: Int) : Function<Any, Observable<Any>> {
    override fun apply(value: Any): Observable<Any> = when (kind) {
        1 -> (value as MyPhoneState).parkingStates.map { slots(it) }
        else -> Observable.just(value)
    }

    /** Each slot with its parked calls' callers: the name the server gives, else the number. */
    private fun slots(parkings: Parkings): Any = parkings.itemsList.map { slot ->
        Parking(slot.id, slot.number, slot.waitingCalls.itemsList.map { it.otherPartyDisplayName.ifEmpty { it.otherPartyCallerId } })
    }
}
