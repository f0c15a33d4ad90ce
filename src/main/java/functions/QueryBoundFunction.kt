package functions

import app.car.CarContactListPresenter
import app.car.EmptyQueryStateMapper
import app.car.Item
import app.car.SearchQueryStateMapper
import app.car.contactPicture
import app.desktop.Profile
import app.dispatch3.DispatchHolder
import app.util.mergeAll
import com.telvafen.syronor.contacts.ImmutableContact
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * Steps bound to a query and a profile, picked by [kind]. Kind 17 turns the car contact search's
 * list (contacts, or rows already made) into the screen's state: each contact becomes a row with
 * its picture, and the rows are titled with the profile's name; an empty query, or [emptyQuery],
 * shows the rows as they are, a typed one may add the typed number as a row.
 */
class QueryBoundFunction(
    private val kind: Int,
    private val owner: Any,
    private val query: String,
    private val profile: Profile,
    private val emptyQuery: Boolean
) : Function<Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any = when (kind) {
        17 -> {
            val presenter = owner as CarContactListPresenter
            val extension = presenter.myPhoneController.settings?.myExtension ?: ""
            val rows = (value as List<*>).map { entry ->
                if (entry is ImmutableContact) {
                    // DispatchHolder kind 21 makes the row of a contact from its picture.
                    presenter.carPictureService.contactPicture(entry, extension)
                        .map { icon -> DispatchHolder(presenter, 21, entry).apply(icon) as Item }
                } else {
                    Single.just(entry as Item)
                }
            } as List<SingleSource<Item>>
            val items = rows.mergeAll()
            if (emptyQuery || query.isEmpty()) {
                items.map { EmptyQueryStateMapper(profile).apply(it) }
            } else {
                items.map { SearchQueryStateMapper(presenter, query, profile).apply(it) }
            }
        }
        else -> throw IllegalArgumentException("unknown kind $kind")
    }
}
