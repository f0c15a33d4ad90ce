/*
 * Forwards a row's recording to the adapter's infoClicks subject for kind 0 and to deleteClicks
 * for any other kind.
 */
package app.recording

import android.view.View

class RecordingClickListener(
    private val owner: RecordingsAdapter,
    private val recording: RecordingDetails,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> owner.infoClicks.onNext(recording)
            else -> owner.deleteClicks.onNext(recording)
        }
    }
}
