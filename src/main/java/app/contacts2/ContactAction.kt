package app.contacts2

import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.core.Completable

/**
 * What the contact list asks its host to do with a contact (see AddOrEdit).
 */
sealed class ContactAction {
    /** Carried out by the screen that shows the list; an action with nothing to show completes. */
    open fun execute(fragment: Fragment): Completable = Completable.complete()
}
