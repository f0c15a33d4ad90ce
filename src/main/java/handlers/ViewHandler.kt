package handlers

import com.telvafen.syronor.contacts.ContactList
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

/**
 * The contact list's reactions to its own views, by [kind]. Kind 7: a click on the raw input line
 * gives the typed text. Kind 8: a contact picked in a selection mode is reported as a selection
 * change (the screen's presenter adds or drops it; a single-choice list gives the new selection,
 * that contact alone), done at once.
 */
class ViewHandler(private val list: ContactList, private val kind: Int) : Function<Any, Any> {
    override fun apply(value: Any): Any {
        return when (kind) {
            7 -> list.rawInput()
            8 -> {
                // a single-choice list reports its new selection, the picked contact alone
                list.selectionChangedSubject.onNext(if (list.listMode == app.contacts2.ListMode.Single) listOf(value) else value)
                Completable.complete()
            }
            else -> throw IllegalStateException("Unknown handler kind $kind")
        }
    }
}
