package app.contacts2

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.dispatch4.ErrorDialogs
import com.telvafen.syronor.contacts.ImmutableContact
import io.reactivex.rxjava3.core.Completable

/** Opens the contact form for a new contact (the contacts screen's add button). */
object AddNewContact : ContactAction() {
    override fun execute(fragment: Fragment): Completable = Completable.fromAction {
        ErrorDialogs.navigateSafe(NavHostFragment.findNavController(fragment), ActionContactsToAddContact(), null)
    }
}

/** Opens a contact's badge (a click on the contact in the list). */
class OpenContact(val contact: ImmutableContact) : ContactAction() {
    override fun execute(fragment: Fragment): Completable = Completable.fromAction {
        ErrorDialogs.navigateSafe(NavHostFragment.findNavController(fragment), ActionContactsToContactBadge(contact), null)
    }
}

/** Starts a mail to the address (the context menu's email entry). */
class SendEmail(val email: String) : ContactAction() {
    override fun execute(fragment: Fragment): Completable = Completable.fromAction {
        fragment.startActivity(Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null)))
    }
}
