/*
 * Sends a row click to the owner adapter's itemClicks consumer with the stored commit parameters;
 * every actionType, including unknown values, takes the same path.
 */
package app.presence

import android.view.View
import app.tasks.CommitActionParams

internal class CommitClickListener(
    val owner: PresenceAdapter,
    val commitActionParams: CommitActionParams,
    val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(actionType) {
            0 -> owner.itemClicks.accept(commitActionParams)

            1 -> owner.itemClicks.accept(commitActionParams)

            2 -> owner.itemClicks.accept(commitActionParams)

            else -> owner.itemClicks.accept(commitActionParams)
        }
    }
}
