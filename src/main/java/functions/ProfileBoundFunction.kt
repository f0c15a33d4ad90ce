package functions

import app.car.CarCallHistoryPresenter
import app.car.CarListBuilder
import app.car.CarListState
import app.car.Item
import app.car.MakeCall
import app.car.displayName
import app.car.initialsIcon
import app.desktop.Profile
import com.telvafen.myphone.proto.CallHistoryParty
import com.telvafen.myphone.proto.CallHistoryRecord
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Steps bound to a profile, picked by [kind]. Kind 22 turns a page of the call history into the
 * car's recents state, titled with the profile's name: one row per call, showing the other
 * party's name (or number) with its initials, that dials the party again.
 */
class ProfileBoundFunction(
    private val owner: Any,
    private val kind: Int,
    private val profile: Profile
) : Function<Any, Any> {

    override fun apply(value: Any): Any = when (kind) {
        22 -> {
            val presenter = owner as CarCallHistoryPresenter
            val initials = presenter.carPictureService.initialsPictureService
            val items = (value as List<*>).mapNotNull { record ->
                // Only call history records carry a party to call back; other records are skipped.
                val party = ((record as? CallHistoryRecord)?.connections?.parties?.firstOrNull()
                    as? CallHistoryParty) ?: return@mapNotNull null
                val number = party.partyCallerId.ifEmpty { party.partyDN }
                val name = party.partyDNName
                val title = name.ifEmpty { number }
                val letters = title.split(' ').filter { it.isNotEmpty() }.take(2)
                    .joinToString("") { it.first().uppercase() }
                Item(title, if (name.isEmpty()) null else number, initials.initialsIcon(letters), MakeCall(number, name))
            }
            Single.just(CarListState(profile.displayName(), items, CarListBuilder.viewModeFor("", items)))
        }
        else -> throw IllegalArgumentException("unknown kind $kind")
    }
}
