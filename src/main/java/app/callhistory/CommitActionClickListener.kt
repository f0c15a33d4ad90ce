/*
 * A click listener that, for every kind value, emits its stored CommitActionParams to the
 * adapter's commitActions subject; the kind does not change what is sent.
 */
package app.callhistory

import android.view.View
import app.tasks.CommitActionParams
import com.telvafen.syronor.callhistory.CallHistoryAdapter

class CommitActionClickListener(
    val owner: CallHistoryAdapter,
    val commitParams: CommitActionParams,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> owner.commitActions.onNext(commitParams)
            1 -> owner.commitActions.onNext(commitParams)
            2 -> owner.commitActions.onNext(commitParams)
            else -> owner.commitActions.onNext(commitParams)
        }
    }
}
