package app.shared

import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding4.recyclerview.scrollStateChanges
import io.reactivex.rxjava3.core.Observable

/**
 * Scroll-state changes of a list (idle, dragging, settling), each given as the list itself so the
 * receiver can read its layout (how far it is scrolled, whether the last row shows).
 */
object ListScrollUpdates {
    @JvmStatic
    fun onScrollStateChanges(list: RecyclerView): Observable<RecyclerView> = list.scrollStateChanges().map { list }
}
