package sms

import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import io.reactivex.rxjava3.core.Observable

/**
 * A screen whose rows can start an SMS chat (call history, queue management), as [SmsController]
 * sees it: its lifecycle, the controller the SMS flow navigates with, the SMS requests its rows
 * make (Action.Sms or the bare CreateSmsBinder.Params) and where failures are reported. Screens
 * give the requests either as [actions] or as [smsRequests], and take failures either as
 * [onError] or as [onCreateSmsFailed].
 */
interface SmsHost {
    val navController: NavController

    val lifecycleOwner: LifecycleOwner

    val actions: Observable<*>
        get() = smsRequests()

    fun smsRequests(): Observable<*> = Observable.empty<Any>()

    fun onError(e: Throwable) = onCreateSmsFailed(e)

    fun onCreateSmsFailed(e: Throwable) {}
}
