/*
 * Holds the audio flag for a search filter entry and shows the localized audio or video label.
 */
package app.recording

import com.telvafen.syronor.R
import com.telvafen.syronor.recordings.RecordingsFragment

class RecordingType(private val fragment: RecordingsFragment,  val isAudio: Boolean) {
    override fun toString(): String {
        return if (isAudio) fragment.getString(R.string.t_audio) else fragment.getString(R.string.t_video)
    }
}
