package callbacks

import app.contacts2.CreateContactRequest
import app.contacts2.CreateContactResult
import app.contacts2.EngineStatus
import app.contacts2.Failure
import app.contacts2.Phonebook
import com.telvafen.myphone.connection.NotConnectedException
import com.telvafen.syronor.contacts.Contact
import io.reactivex.rxjava3.functions.Function

/**
 * Turns the failure of a create request for one phonebook into that phonebook's result: not
 * connected to the phone system (the form then shows the not-connected screen) or failed with the
 * cause. [kind] names the step (the contact sync's is 20).
 */
class ContactFailureHandler(
    private val target: Phonebook,
    private val contact: Contact,
    private val request: CreateContactRequest,
    private val kind: Int
) : Function<Throwable, CreateContactResult> {
    override fun apply(error: Throwable): CreateContactResult {
        val status = if (error is NotConnectedException) EngineStatus else Failure(error)
        return CreateContactResult(target, contact, request.avatar, status)
    }
}
