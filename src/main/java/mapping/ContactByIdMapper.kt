package mapping

import android.provider.ContactsContract
import app.contacts2.AndroidContactsService
import app.contacts2.contactOptions
import com.telvafen.myphone.proto.ResponseSystemParameters
import com.telvafen.syronor.contacts.ImmutableContact
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * Reads one phonebook contact by its id once the system parameters (the name order) are known:
 * its data rows (names, numbers, e-mails) are read into a contact, or an empty Optional when the
 * contact has no rows. The kind names this step among the lookup steps (5: by id).
 */
class ContactByIdMapper(
    private val service: AndroidContactsService,
    private val contactId: Long,
    private val kind: Int
) : Function<Any, Any> {

    override fun apply(obj: Any): Any {
        val parameters = obj as ResponseSystemParameters
        val cursor = service.context.contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            AndroidContactsService.CONTACT_COLUMNS,
            "contact_id=?",
            arrayOf(contactId.toString()),
            null
        )
        // Closes the cursor on every path; a null cursor counts as no match.
        cursor.use {
            if (cursor == null || !cursor.moveToFirst()) {
                return service.emptyContactSingle
            }
            val contact = service.readContact(cursor, parameters.contactOptions)
                ?: return service.emptyContactSingle
            return Single.just(Optional.of(ImmutableContact(contact)))
        }
    }
}
