package app.contacts2

import app.session.ConnectedState
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * The repository's stream for one connection to the phone system, by kind: 0 gives what the user
 * may do with the phonebooks (PhonebookPermissions) as the extension's rights and the system
 * parameters change (ContactsPipelineMapper, kind 0).
 */
class PhonebookPermissionsMapper(private val repository: ContactRepository, private val kind: Int) :
    Function<ConnectedState, ObservableSource<PhonebookPermissions>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(state: ConnectedState): ObservableSource<PhonebookPermissions> = when (kind) {
        0 -> ContactsPipelineMapper(repository, 0).apply(state) as ObservableSource<PhonebookPermissions>
        else -> throw IllegalStateException("Unknown call scope kind $kind")
    }
}
