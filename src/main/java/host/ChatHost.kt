package host

import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import io.reactivex.rxjava3.core.Observable

/**
 * The chat screen as its SMS flow sees it ([SmsCreatorBinder]): its lifecycle, the controller the
 * flow navigates with, the SMS requests its menu makes, and where a failed SMS start is reported.
 */
interface ChatHost {
    fun getOwner(): LifecycleOwner

    fun getNavController(): NavController

    fun smsRequests(): Observable<*>

    fun onSmsCreateFailed(e: Throwable)
}
