package app.voicemail

import android.view.View

/**
 * Click listeners bound by [VoicemailsAdapter]; [kind] selects which subject receives the click.
 */
internal class VoicemailClickListener(
    val adapter: VoicemailsAdapter,
    val item: VoicemailListItem,
    val kind: Int
) : View.OnClickListener {
    /**
     * 0 and 1 send the whole item, 2 and 3 send only its id, and any other kind sends the
     * transcription text.
     */
    override fun onClick(view: View) = when (kind) {
        0 -> adapter.openClicks.onNext(item)
        1 -> adapter.playClicks.onNext(item)
        2 -> adapter.callBackClicks.onNext(item.id)
        3 -> adapter.deleteClicks.onNext(item.id)
        else -> adapter.shareClicks.onNext(item.transcription.orEmpty())
    }
}
