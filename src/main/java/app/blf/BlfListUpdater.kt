/*
 * Sets the adapter's items to the new list, then dispatches the DiffResult's row changes to that
 * adapter.
 */
package app.blf

import androidx.recyclerview.widget.DiffUtil.DiffResult
import app.rx.functions.Consumer

class BlfListUpdater(
    val adapter: BlfAdapter,
    val list: List<BlfItem>
) : Consumer<DiffResult> {
    override fun accept(diff: DiffResult) {
        adapter.items = list
        diff.dispatchUpdatesTo(adapter)
    }
}
