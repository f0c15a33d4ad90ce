package app.contacts2

import app.chats.data.MyPhoneState
import com.telvafen.myphone.IMyPhoneController
import io.reactivex.rxjava3.core.Observable

/** Each session (the phone system's state of the active profile) as it is made, for the lists that wait for one. */
fun IMyPhoneController.observeSessions(): Observable<MyPhoneState> = observeState()
