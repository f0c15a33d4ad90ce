/*
 * Applies a diff result by swapping in the new list as the adapter's items before dispatching the
 * updates, so the notifications match the new contents.
 */
package app.presence

import androidx.recyclerview.widget.DiffUtil
import app.selection.Identifiable
import io.reactivex.rxjava3.functions.Consumer

internal class DiffResultConsumer(
    val owner: PresenceAdapter,
    val list: List<Identifiable>
) : Consumer<DiffUtil.DiffResult> {
    override fun accept(diff: DiffUtil.DiffResult) {
        owner.items = list as List<TeamMember>
        diff.dispatchUpdatesTo(owner)
    }
}
