package rxviews

import android.widget.TextView
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.core.Observable

/** The text of a view after each change (the search field). */
object TextEvents {
    fun of(view: TextView): Observable<CharSequence> = view.textChanges()
}
