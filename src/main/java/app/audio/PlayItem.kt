package app.audio

import android.net.Uri
import io.reactivex.rxjava3.subjects.BehaviorSubject

class PlayItem(
    private val owner: AudioPlayerControllerImpl,
    val tag: Tag,
    val uri: Uri,
    val position: Long,
) {
    /**
     * The subject starts out as true, so the value is never null and isPlaying can unwrap it.
     */
    val playingState: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)

    val isPlaying: Boolean
        get() = this.playingState.value!!

    /** The controller that plays this item, which takes the item's commands. */
    val player: AudioPlayerControllerImpl get() = owner

    /**
     * The item's length in milliseconds, read from its local file's metadata (0 when it can't be
     * read, e.g. a remote URI not yet loaded).
     */
    val durationMs: Long
        get() = runCatching {
            android.media.MediaMetadataRetriever().use { retriever ->
                retriever.setDataSource(uri.path)
                retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
            }
        }.getOrNull() ?: 0L
}
