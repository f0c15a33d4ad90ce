package app.operators

import app.chatlist.ChatFilterItem
import app.chatlist.ChatSelectorView
import app.selection.RecyclerSelection
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

/**
 * The chat list's selection steps, by constructor: with a selection tracker (kind 3) it passes a
 * tapped chat on only while nothing is selected, since a tap in selection mode changes the
 * selection instead of opening the chat; with the view it maps a spinner selection to whether the
 * archive tab is chosen.
 */
class SelectionOperator : Predicate<Any>, Function<Any, Boolean> {

    private val kind: Int
    private val target: Any

    constructor(kind: Int, tracker: RecyclerSelection) {
        this.kind = kind
        this.target = tracker
    }

    constructor(view: ChatSelectorView) {
        this.kind = 0
        this.target = view
    }

    override fun test(item: Any): Boolean = (target as RecyclerSelection).getSelection().isEmpty()

    /** The chosen tab's archive flag; no choice counts as the inbox. */
    override fun apply(event: Any): Boolean {
        val chosen = (target as ChatSelectorView).spinner.selectedItem as ChatFilterItem?
        return chosen?.isArchived ?: false
    }
}
