package app.chatlist

import java.util.function.UnaryOperator
import kotlin.jvm.internal.Ref

/**
 * Replaces list items in place through [replace]: an item the function maps to null stays as it
 * is; any other result takes its place and is kept in [result], so the caller learns what changed
 * (the last one, when several do).
 */
class ItemReplaceOperator(
    private val replace: (Any?) -> Any?,
    private val result: Ref.ObjectRef<Any?>
) : UnaryOperator<Any?> {
    override fun apply(item: Any?): Any? {
        val replaced = replace(item) ?: return item
        result.element = replaced
        return replaced
    }
}
