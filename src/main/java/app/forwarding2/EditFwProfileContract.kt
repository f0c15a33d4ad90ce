package app.forwarding2

import app.session.MyPhoneConnection
import com.telvafen.myphone.IMyPhoneController
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * What the two profile editors (available and away) read and write through: the profile list,
 * the settings of one profile, the enabled status and the session whose features say whether
 * voicemail is offered.
 */
interface EditFwProfileContract {
    /** Where the editors look their profile up by id. */
    val profileService: FwProfileList

    /** The open session; its connection's features tell whether voicemail options show. */
    val session: FwProfileSession

    /** Whether the profiles can be edited now (the screen is enabled while true). */
    val status: Observable<Boolean>

    /** The settings of an available profile, as they change; nothing for other kinds. */
    fun availableSettings(profile: FwProfile): Observable<ImmutableFwProfile>

    /** The settings of an away profile, as they change; nothing for other kinds. */
    fun awaySettings(profile: FwProfile): Observable<AwayFwProfile>

    /**
     * A preference with [key] was changed to [newValue] on the screen showing [settings]; true
     * lets the preference keep the new value.
     */
    fun onSettingChanged(settings: FwProfile, key: String, newValue: Any?): Boolean
}

/** The forwarding profiles of the own extension, each with its loaded destinations. */
interface FwProfileList {
    val profiles: Observable<List<FwProfile>>
}

/**
 * The server connection as the editors see it: [myPhoneConnection] holds the open connection and
 * is updated on each connection state change of the controller.
 */
class FwProfileSession(val controller: IMyPhoneController) {
    val myPhoneConnection: BehaviorSubject<MyPhoneConnection> = BehaviorSubject.create()

    init {
        controller.getConnection()?.let { myPhoneConnection.onNext(it) }
        controller.getConnectionState().subscribe(
            { controller.getConnection()?.let { myPhoneConnection.onNext(it) } },
            { myPhoneConnection.onError(it) }
        )
    }
}
