package app.player

import android.widget.ImageView
import com.telvafen.audio.AudioPlayerView
import io.reactivex.rxjava3.core.Observable

/**
 * An audio player's play/pause control on an image button: it shows [pauseIcon] while playing and
 * [playIcon] otherwise, and remembers the icon it shows last.
 */
class ImagePlayPauseButton(
    private val view: ImageView,
    private val pauseIcon: Int,
    private val playIcon: Int,
) : AudioPlayerView.PlayPauseButton {
    private var currentIcon: Int = (view.tag as? Int) ?: playIcon

    override fun getPauseIcon(): Int = pauseIcon

    override fun getPlayIcon(): Int = playIcon

    override fun getCurrentIcon(): Int = currentIcon

    override fun setIcon(resId: Int) {
        currentIcon = resId
        // The icon is kept on the view too, since each host read builds a new wrapper.
        view.tag = resId
        view.setImageResource(resId)
    }

    /** The button's clicks, while subscribed. */
    fun clicks(): Observable<Unit> = Observable.create { emitter ->
        view.setOnClickListener { emitter.onNext(Unit) }
        emitter.setCancellable { view.setOnClickListener(null) }
    }
}
