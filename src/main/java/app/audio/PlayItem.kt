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
}
