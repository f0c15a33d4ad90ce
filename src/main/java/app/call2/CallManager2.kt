package app.call2

import app.call.CallData
import app.desktop.ComponentHolderK
import manager.ManagerActions
import support.ContextChecks

import io.reactivex.rxjava3.subjects.BehaviorSubject

class CallManager2(
    val callFactory: ComponentHolderK
) {

    /**
     * Keyed by connection id; adding a call with an existing id replaces the earlier entry.
     */
    val callsById = HashMap<String, CallConnection>()

    /**
     * Starts with an empty list so subscribers get a value at once.
     */
    val callListSubject: BehaviorSubject<List<CallConnection>> =
        BehaviorSubject.createDefault(emptyList())

    val callLogSubject: BehaviorSubject<List<CallConnection>> =
        BehaviorSubject.createDefault(emptyList())

    val callListStore = callListSubject.publish().refCount()

    /** The calls that are not disconnected, as the lists publish them. */
    fun calls(): List<CallConnection> = getActiveCalls()

    /** The calls, as CallMapper reads them. */
    fun getCalls(): List<CallConnection> = calls()

    /** The call manager's name for closeCall. */
    fun remove(id: String): Boolean = closeCall(id)

    /** The incoming-call screen's name for the list of calls. */
    val callSubjectBehavior: BehaviorSubject<List<CallConnection>> get() = callListSubject

    fun makeCall(
        callData: CallData,
        sortContacts: ContactSorting,
        autoClose: Boolean,
    ): CallConnection {
        // The listener given to each call is bound to this manager.
        val callListener = ManagerActions(7, this)
        val appComponent = callFactory.component.appComponent
        val context = appComponent.module.context
        // The context is checked before any call is built from it.
        ContextChecks.check(context)
        return CallConnection(
            callData,
            sortContacts,
            callListener,
            autoClose,
            context,
            appComponent.joinConferenceServiceProvider.get(),
            appComponent.profileRegistryProvider.get(),
            appComponent.lineConfigServiceProvider.get(),
            appComponent.callStoreProvider.get(),
            appComponent.contactResolverProvider.get(),
            appComponent.mediaServiceProvider.get(),
            appComponent.callNotifierProvider.get(),
            appComponent.schedulerProviderProvider.get(),
            appComponent.conferenceRepositoryProvider.get(),
            appComponent.myPhoneControllerProvider.get(),
            appComponent.audioRouterProvider.get(),
            appComponent.loggerProvider.get(),
            appComponent.assertsProvider.get(),
        )
    }

    /**
     * Disconnected calls stay in the map but are left out of published lists.
     */
    fun getActiveCalls(): ArrayList<CallConnection> =
        callsById.values.filterTo(ArrayList()) { it.overrideState != CallState2.DISCONNECTED }

    /**
     * Returns false for an unknown id; otherwise the call is disposed and both subjects get the
     * refreshed list.
     */
    fun closeCall(id: String): Boolean {
        val call = callsById.remove(id)
        if (call != null) {
            call.dispose()
            val activeCalls = getActiveCalls()
            callListSubject.onNext(activeCalls)
            callLogSubject.onNext(activeCalls)
            return true
        }
        return false
    }

    /**
     * Both subjects are updated with the same active list after every change.
     */
    fun addCall(call: CallConnection) {
        callsById[call.initialData.connectionId] = call
        val activeCalls = getActiveCalls()
        callListSubject.onNext(activeCalls)
        callLogSubject.onNext(activeCalls)
    }
}
