package app.call

/**
 * The SIP call core as the screens hold it (the car's home screen, the call manager); the
 * core that routes the calls and their audio is [SipCallManager].
 */
interface SipCore {
    /** Each call's state for the service notification (SipServiceController). */
    val callStates: io.reactivex.rxjava3.core.Observable<List<app.assistant.CallStateData>>
}
