package app.desktop

import app.chats.data.MyPhoneState
import com.telvafen.myphone.proto.ForwardingProfile
import io.reactivex.rxjava3.subjects.BehaviorSubject

// MyPhoneState's streams under the names the launcher's mappers (ActionMapper kinds 3 and 22) read.

/** One of the state's stores: [subject] holds its latest value and publishes each change. */
class MyPhoneStateStore<T : Any>(val subject: BehaviorSubject<T>)

/** The store of the forwarding profile in force (ActionMapper kind 3). */
val MyPhoneState.store: MyPhoneStateStore<ForwardingProfile>
    get() = MyPhoneStateStore(forwardingProfiles)

/** The forwarding profile in force, as the server changes it (ActionMapper kind 22). */
val MyPhoneState.changes: BehaviorSubject<ForwardingProfile>
    get() = forwardingProfiles

/** A profile as the selected-profile title reads it (ActionMapper's else branch): anything with a title. */
typealias ForwardingProfileItem = TextProvider
