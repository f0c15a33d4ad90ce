package app.shared

import android.widget.TextView
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.core.Observable

/** The reactive code's name for a text view's text changes (the current text first). */
object v4_2 {
    @JvmStatic
    fun a(view: TextView): Observable<CharSequence> = view.textChanges()
}
