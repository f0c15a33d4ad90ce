/*
 * Turns a contact into an action that, once run from a fragment, opens the contact form with that
 * contact passed under the "contact" argument.
 */
package app.contacts2

import com.telvafen.syronor.contacts.ImmutableContact

data class AddOrEdit(val contact: ImmutableContact):ContactAction() {
    /** Opens the contact form with the contact filled in (editing it). */
    override fun execute(fragment: androidx.fragment.app.Fragment): io.reactivex.rxjava3.core.Completable =
        io.reactivex.rxjava3.core.Completable.fromAction {
            // Runs only when the Completable is subscribed, so creating it does not navigate.
            app.dispatch4.ErrorDialogs.navigateSafe(
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment),
                ActionContactsToAddContact().apply { arguments.put("contact", this@AddOrEdit.contact) },
                null
            )
        }
}
