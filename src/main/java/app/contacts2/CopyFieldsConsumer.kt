/*
 * Copies a response's all-loaded flag and cursor position into shared refs, so a paging loop can
 * read them after each page.
 */
package app.contacts2

import io.reactivex.rxjava3.functions.Consumer
import kotlin.jvm.internal.Ref

class CopyFieldsConsumer(val isAllLoaded: Ref.BooleanRef, val cursorStart: Ref.IntRef, private val kind: Int) : Consumer<Any> {
    override fun accept(t: Any) {
       t as ContactsResponse
       isAllLoaded.element = t.isAllLoaded
       cursorStart.element = t.cursorPosition

    }
}
