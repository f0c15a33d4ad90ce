/*
 * Maps stream items for the contacts fragment, with mode choosing the job. Mode 0 takes a contact,
 * looks up its conversation through ChatsService and binds the result, paired with FragmentAction
 * 17, to the fragment. Any other mode takes the list of available filters and shows it on the
 * contact list. It then either hands a pending filter id to FragmentTask 28 or picks a filter from
 * the repository's state stream.
 */
package app.contacts2

import app.rx.RxSchedulers
import chats.ChatsService

import com.telvafen.syronor.contacts.ContactsFragment
import com.telvafen.syronor.contacts.ImmutableContact

import common.FragmentAction

import io.reactivex.rxjava3.functions.Function

import keypad.FragmentTask

import helpers.Outlines

class ContactFilterMapper(
    private val fragment: ContactsFragment,
    private val mode: Int,
) : Function<Any, Any> {
    override fun apply(o: Any): Any {
        when (mode) {
            0 -> {
                val contact = o as ImmutableContact
                val chatsService = fragment.chatsService
                val lookup = ChatsService.findConversation(chatsService, contact.getChatAddress())
                val action = FragmentAction(fragment, 17, contact)
                return fragment.bindCompletable(I7.d_2(lookup, action, 3).toMaybe())
            }

            else -> {
                val availableFilters = o as List<ContactFilter>
                fragment.binding!!.contactList.setFilters(availableFilters)
                val result: D7.f_2
                // ContactsConsumer's default branch clears pendingFilterId once a filter is
                // applied, so a non-empty id means a filter is still waiting to be restored.
                if (fragment.pendingFilterId.length > 0) {
                    val task = FragmentTask(fragment, 28, availableFilters)
                    result = D7.f_2(3, task)
                } else {
                    val repository = fragment.contactsVm().repository as ContactsRepository
                    val stateStream = repository.stateStream
                    val shared = Outlines.observeOf(stateStream, stateStream)
                    val filters = D7.o_2(shared, ContactOrdering.FILTER_MAPPER, 3)
                    val onLoaded = RepositoryAction(repository, 3)
                    val emptyAction = RxSchedulers.EMPTY_ACTION
                    val source = F7.PeekMaybe(filters, onLoaded, RxSchedulers.EMPTY_CONSUMER, emptyAction, emptyAction)
                        .defaultIfEmpty(availableFilters.first())
                    // Mode 0 of ContactsConsumer marks the chosen filter's id as selected on the
                    // list.
                    val selectFilter = ContactsConsumer(fragment, 0)
                    result = D7.f_2(5, I7.d_2(source, selectFilter, 3))
                }
                return result
            }
        }
    }
}
