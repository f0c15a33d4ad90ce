package calls

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * What the in-call screen (DialerFragment) asks of the current call: its buttons' actions (mute,
 * hold, record, video, conference, drop, answer), DTMF, a new call, and the caller's picture.
 */
interface CallController {
    /** Follows the call that became current (empty when there is none); completes when it is let go. */
    fun onCurrentCallChanged(currentCall: Any?): Completable

    /** Starts a new call to [number] while the current one goes on. */
    fun startCall(number: String): Completable

    /** Turns video on or off; gives whether video is on afterwards. */
    fun toggleVideo(request: Any?): Single<Boolean>

    fun setMuted(mute: Any?)

    fun setHeld(hold: Any?)

    fun setRecording(record: Any?)

    /** Joins the calls into a conference as the transfer state at the click says. */
    fun conference(transferState: Any?): Completable

    fun drop()

    fun answer()

    /** Sends the keypad's DTMF digits to the current call. */
    fun sendDtmf(dtmf: String): Completable

    /** The picture for the call info's image reference, loaded as it changes. */
    fun loadImage(image: Any): Observable<*>
}
