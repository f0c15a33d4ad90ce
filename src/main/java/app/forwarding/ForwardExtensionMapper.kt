/*
 * Turns a contact input into a Single source of a forwarding extension item for
 * ForwardDestinationService, with index choosing the variant. Index 0 takes an Optional contact
 * and either wraps it directly or builds the user's own extension from the controller state's
 * update streams. Any other index takes a list and builds the item from its first contact.
 */
package app.forwarding

import io.reactivex.rxjava3.core.Single
import com.telvafen.syronor.contacts.ImmutableContact
import com.telvafen.syronor.forwarding.destcontrol.ExtensionItem
import app.blocklist.NumberType as ContactType
import io.reactivex.rxjava3.core.Observable
import java.util.Optional
import app.chats.data.ContactMappers
import app.tuple.TupleFactory
import io.reactivex.rxjava3.functions.Function

class ForwardExtensionMapper(
    val service: ForwardDestinationService,
    val index: Int
) : Function<Any, Any> {
  override fun apply(obj: Any): Any {
    when (index) {
      0 -> {
        val optional = obj as Optional<*>
        // An empty Optional becomes null here, which sends control into the run block. An element
        // of another type fails this cast with ClassCastException.
        val contact = (if (optional.isPresent) optional.get() else null) as ImmutableContact?
        return contact?.let {
          Single.just(ExtensionItem(contact.displayName, contact.mainNumber,
              ContactType.Extension))
        } ?: run {
          // no contact given, resolve the extension from the controller state
          val controller = service.controller
          val firstUpdate = controller.getState().primaryUpdates.firstOrError()
          val state = controller.getState()
          val combined = Observable.combineLatest(state.primaryUpdates, state.secondaryUpdates, TupleFactory.COMBINE)
              .map(ContactMappers.COMBINED)
          // Both sources are cut to their first value, so the Single emits once. It waits until
          // primaryUpdates and secondaryUpdates have each emitted, because combineLatest emits
          // only then.
          Single.zip(firstUpdate, combined.firstOrError(), TupleFactory.ZIP).map(OwnExtensionItemMapper.INSTANCE)
        }
      }
      else -> {
        // first() throws NoSuchElementException on an empty list, so callers must pass at least
        // one contact.
        val immutableContact = (obj as List<*>).first() as ImmutableContact
        return ForwardDestinationService.toSingle(
            ForwardDestinationService.buildExtension(service, immutableContact, ""))
      }
    }
  }
}
