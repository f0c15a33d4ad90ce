package telecom

import com.telvafen.syronor.voicemails.VoicemailsFragment

/** The voicemail list's scroll events as ResultHandler pushes one after a refresh. */
internal val VoicemailsFragment.scrollEvents: ScrollEventSink
    get() = ScrollEventSink(this)

/** Takes a scroll event (its value is not read: only the list's position is) into the fragment. */
internal class ScrollEventSink(private val fragment: VoicemailsFragment) {
    fun onNext(value: Unit) = fragment.pushScrollEvent()
}
