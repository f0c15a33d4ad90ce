package app.forwarding3

import app.desktop.MainScreenVm
import app.forwarding2.FwProfileService
import com.telvafen.myphone.IMyPhoneController
import io.reactivex.rxjava3.disposables.CompositeDisposable
import lifecycle.InUseSwitchable

/**
 * The forwarding profiles of the user's extension (index 130; the profile editor's repository).
 * While the app is in use (the startup pipeline's [init] / [dispose]) it keeps the profile stream
 * subscribed; a failure of that stream is logged as critical (ForwardingErrorLogger kind 0), the
 * values themselves go to kind 1, which keeps nothing.
 */
class FwProfileRepository(
    val controller: IMyPhoneController,
    val service: FwProfileService,
    val mainScreenVm: MainScreenVm,
) : InUseSwitchable {

    private val subscriptions = CompositeDisposable()

    /** The known profiles with whether a mobile number is set (ForwardingOptionalFunction.PROFILE_MAPPER). */
    val profiles get() = service.myExtensionInfo.map(ForwardingOptionalFunction.PROFILE_MAPPER)

    override fun init() {
        subscriptions.clear()
        subscriptions.add(profiles.subscribe(ForwardingErrorLogger(1), ForwardingErrorLogger(0)))
    }

    override fun dispose() {
        subscriptions.clear()
    }

    companion object {
        /** Log tag of the profile stream (ForwardingProfileMapper and ForwardingErrorLogger write under it). */
        @JvmField
        val TAG: String = "Dialer.".plus("FwProfileRepository")
    }
}
