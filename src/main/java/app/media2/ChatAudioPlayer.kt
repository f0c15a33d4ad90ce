package app.media2

import android.content.Context
import android.net.Uri
import app.audio.AudioPlayerControllerImpl
import app.audio.PlayItem
import app.audio.PlaybackDependencies
import app.audio.Tag
import app.desktop.AppComponent
import app.util.ServiceLocator
import com.telvafen.audio.AudioPlayerController
import io.reactivex.rxjava3.core.Observable
import java.util.Optional
import kotlin.time.Duration.Companion.milliseconds

/**
 * The chat screen's audio player (voice notes and the recording's playback): the app's audio
 * player controller, made by the component for the context, under the player interface. The
 * playback [dependencies] (data sources through the media cache) are the ones the component's
 * player is built with.
 */
class ChatAudioPlayer(context: Context, val dependencies: PlaybackDependencies) : AudioPlayerController {

    val controller: AudioPlayerControllerImpl =
        (ServiceLocator.get(context, AppComponent::class.java) as AppComponent).createCallController()

    override fun observePlayback(id: Tag): Observable<*> = controller.observePlayback(id)

    override fun play(streamUri: Uri, id: Tag, position: Long) = controller.play(streamUri, id, position.milliseconds)

    override fun stop() = controller.stop()

    override fun pause() = controller.pause()

    override fun resume() = controller.commands.onNext(app.audio.PausedEvent)

    override fun seek(position: Long) = controller.seek(position)

    override fun observeProgress(id: Tag) = controller.observeProgress(id)

    /** The item that the player under [key] plays now, if any (the chat has one player). */
    fun playerFor(key: Any): Observable<Optional<PlayItem>> = controller.current

    /** Ends playback when the chat's view model goes. */
    fun release() = controller.stop()
}
