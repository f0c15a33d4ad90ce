package app.syronor.misc

import app.contacts2.CallerInfoPresenter
import app.contacts2.ContactDetailsModelImpl
import app.contacts2.ContactsPipelineMapper
import app.contacts2.PhonebookPermissions
import app.shared.ControllerObservables
import com.telvafen.syronor.dialer.DialerModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource

// The streams MultiHandler's contact arms read, under the names they read them by.

/**
 * What the user may add contacts to, for each connection to the phone system (arm 12): the
 * extension's rights and the system parameters combined (ContactsPipelineMapper, kind 0).
 */
@Suppress("UNCHECKED_CAST")
internal val ContactDetailsModelImpl.states: Observable<PhonebookPermissions>
    get() {
        val mapper = ContactsPipelineMapper(this, 0)
        return ControllerObservables.connectedStates(myPhoneController)
            .switchMap { mapper.apply(it) as ObservableSource<PhonebookPermissions> }
    }

/** The phone system's settings as they change (arm 14): the repository's system parameters stream. */
@Suppress("UNCHECKED_CAST")
internal val ContactDetailsModelImpl.updates: Observable<Any>
    get() = lastFirstUpdates as Observable<Any>

/** The current call (an Optional), as the created contact is offered to it (arm 13). */
internal val DialerModel.updates: Observable<Any>
    get() = currentCallStream

/** The keypad whose state says whether the list is shown for a call (arm 14). */
internal val CallerInfoPresenter.contactFlow
    get() = keypadVm

/** The contacts repository the editor saves through (arm 18). */
internal val app.contacts2.ContactEditor.repository: ContactDetailsModelImpl
    get() = contactService as ContactDetailsModelImpl

/** The repository's changes: the server's events as its controller reports them (arm 18). */
@Suppress("UNCHECKED_CAST")
internal val ContactDetailsModelImpl.changes: Observable<Any>
    get() = myPhoneController.observeEvents() as Observable<Any>
