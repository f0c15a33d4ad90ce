package app.shared

import android.view.View
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable

/** The view click streams, called in static form: each is RxBinding's View.clicks(). */
object ClickObservables {

    /** Emits Unit on each click of [view] while subscribed. */
    @JvmStatic
    fun clicks(view: View): Observable<Unit> = view.clicks()
}
