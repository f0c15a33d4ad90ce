package app.call2

import app.call.CallData
import app.desktop.ComponentHolderK
import app.chats.data.LambdaDispatch
import app.util.ContextUtils as ContextChecks
import app.callflow.CallStateHolder
import app.callflow.ConferenceService
import app.callflow.MfCallManager
import app.contacts2.ContactLookupService
import app.extensions.SystemExtensionLookup
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.syronor.Logger
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.util.asserts.Asserts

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

    val callListStore = callListSubject.replay(1).refCount()

    /** The calls that are not disconnected, as the lists publish them. */
    fun calls(): List<CallConnection> = getActiveCalls()

    /** The calls, as CallMapper reads them. */
    fun getCalls(): List<CallConnection> = calls()

    /** The call manager's name for closeCall. */
    fun remove(id: String): Boolean = closeCall(id)

    /** The call flow's name for addCall: the call joins storage and the published lists. */
    fun register(call: CallConnection) = addCall(call)

    /** Whether a call with this id is still held (disconnected ones count until removed). */
    fun contains(id: String): Boolean = callsById.containsKey(id)

    /** The incoming-call screen's name for the list of calls. */
    val callSubjectBehavior: BehaviorSubject<List<CallConnection>> get() = callListSubject

    fun makeCall(
        callData: CallData,
        sortContacts: MaxRingingBehavior,
        autoClose: Boolean,
    ): CallConnection {
        // The listener given to each call is bound to this manager.
        val callListener = LambdaDispatch(7, this)
        val appComponent = callFactory.component.container
        val context = appComponent.environment.applicationContext
        // The context is checked before any call is built from it.
        ContextChecks.checkNotNull(context)
        return CallConnection(
            callData,
            sortContacts,
            callListener,
            autoClose,
            context,
            appComponent.callStateHolderProvider.get() as MfCallManager,
            appComponent.profileRegistryProvider.get() as ProfileRegistry,
            appComponent.featureRegistryBlockProvider.get() as CallStateHolder,
            appComponent.proximitySensorProvider.get() as GsmPhoneStateNotifier,
            appComponent.contactLookupProvider.get() as ContactLookupService,
            appComponent.systemExtensionsServiceProvider.get() as SystemExtensionLookup,
            appComponent.dialerStateProvider.get() as PhoneNumberNormalizer,
            appComponent.schedulerProviderProvider.get() as SchedulerProvider,
            appComponent.conferenceServiceProvider.get() as ConferenceService,
            appComponent.myPhoneControllerProvider.get() as IMyPhoneController,
            appComponent.myPhoneTelephonyHolderProvider.get() as MyPhoneTelephonyHolder,
            appComponent.loggerProvider.get() as Logger,
            appComponent.assertsProvider.get() as Asserts,
        )
    }

    /**
     * A connection for an incoming SIP call, ringing as [alertMode] says: no alert stays silent, a
     * tweet (another call goes on) vibrates, and a ring or the device's default rings.
     */
    fun createSipCall(callData: CallData, alertMode: AlertMode, autoClose: Boolean): CallConnection =
        makeCall(
            callData,
            when (alertMode) {
                AlertMode.None -> MaxRingingBehavior.None
                AlertMode.Tweet -> MaxRingingBehavior.Vibrate
                AlertMode.Unspecified, AlertMode.Ring -> MaxRingingBehavior.Ring
            },
            autoClose,
        )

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

    /** The calls that are not disconnected, as the call list subject publishes them. */
    @get:JvmName("activeCallsList")
    val activeCalls: ArrayList<CallConnection> get() = getActiveCalls()
}
