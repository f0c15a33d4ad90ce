package app.shared

import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding4.recyclerview.scrollStateChanges
import io.reactivex.rxjava3.core.Observable

/**
 * Scroll-state changes of a list (idle, dragging, settling), each given as the list itself so the
 * receiver can read its layout (how far it is scrolled, whether the last row shows).
 */
object p0_2 {
    @JvmStatic
    fun a(list: RecyclerView): Observable<RecyclerView> = list.scrollStateChanges().map { list }
}

/** The list's scroll-state changes (idle, dragging, settling), in the call form the voicemail screen uses. */
fun scrollStateChanges(list: RecyclerView): Observable<Int> = list.scrollStateChanges()
