package app.shared

import chat.ChatStream
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction

/**
 * Joins a button's clicks with the current selection of a list: each click emits the pair
 * (click, latest selection), for the list screens' delete, archive and unarchive buttons. Clicks
 * before the selection has a value are dropped.
 */
object ClickSelection {
    @JvmStatic
    fun combineDeleteButton(clicks: Observable<*>, selection: Observable<*>): ChatStream<Any> =
        ChatStream((clicks as Observable<Any>).withLatestFrom(selection as Observable<Any>,
            BiFunction<Any, Any, Any> { click, selected -> Pair(click, selected) }))
}
