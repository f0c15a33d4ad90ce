/*
 * Exposes RxBinding's scroll-state observable under the same extension name, through an import
 * alias.
 */
@file:JvmName("RecyclerViewFlowsKt")

package app.shared

import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding4.recyclerview.scrollStateChanges as scrollStateObservable
import io.reactivex.rxjava3.core.Observable

fun RecyclerView.scrollStateChanges(): Observable<Int> {
    return scrollStateObservable()
}
