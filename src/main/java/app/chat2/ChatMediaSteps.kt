package app.chat2

import android.net.Uri
import app.media2.ChatMediaViewModel
import io.reactivex.rxjava3.core.Maybe

/** Ends the voice note being recorded and gives its file's uri; empty when nothing was recorded. */
internal fun ChatMediaViewModel.finish(): Maybe<Uri> = createPlaybackFlow()

/** The views of the input's audio preview: the recorder's play button, recorded time and seek bar. */
internal class AudioPreviewViews(val playPause: android.view.View, val positionDuration: android.view.View, val seekbar: android.view.View)

/** The audio preview of the chat input, which the recorder widget shows once a note is recorded. */
internal val databinding.ChatFragmentBinding.audioPreview: AudioPreviewViews
    get() = chatRecorder.binding.let { AudioPreviewViews(it.btnPlay, it.txtRecordedTime, it.seekbar) }
