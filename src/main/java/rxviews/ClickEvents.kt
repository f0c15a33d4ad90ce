package rxviews

import android.view.View
import io.reactivex.rxjava3.core.Observable
import viewclick.ClickObservable

/** The clicks of a view, one Unit each, while subscribed. */
object ClickEvents {
    fun of(view: View): Observable<Unit> = ClickObservable(view)
}
