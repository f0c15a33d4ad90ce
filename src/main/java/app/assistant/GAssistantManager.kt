package app.assistant

import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

/**
 * The app's Google Assistant actions: the launcher hands over the extras of the view intents the
 * assistant sends ("telephone" to call a number, "name" to find a contact), and the screen
 * performs each request from [actionStream]; a request without a usable value goes to
 * [showErrorStream] instead.
 */
class GAssistantManager {

    /** Numbers the assistant asked to call. */
    val phoneRequests: PublishRelay<String> = PublishRelay.create()

    /** Contact names the assistant asked to call. */
    val nameRequests: PublishRelay<String> = PublishRelay.create()

    /** What the assistant asked for. */
    sealed class Action {
        /** Call this number. */
        data class Dial(val number: String) : Action()

        /** Find the contact by this name, so the user picks the number to call. */
        data class FindContact(val name: String) : Action()
    }

    val actionStream: Observable<Action> = Observable.merge(
        phoneRequests.map(String::trim).filter(String::isNotEmpty).map<Action> { Action.Dial(it) },
        nameRequests.map(String::trim).filter(String::isNotEmpty).map<Action> { Action.FindContact(it) }
    )

    /** The request that had nothing to act on (an empty number or name). */
    val showErrorStream: Observable<String> = Observable.merge(phoneRequests, nameRequests)
        .filter { it.isBlank() }
}
