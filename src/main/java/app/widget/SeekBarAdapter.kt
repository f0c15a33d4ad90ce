package app.widget

import android.widget.SeekBar
import app.audio.PlaybackProgress
import com.telvafen.audio.AudioPlayerViewSeekbar
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * An audio player's seekbar on a SeekBar, in milliseconds: it shows the playback progress (unless
 * the user is dragging it), reports the positions the user picks, and whether the user is seeking.
 */
class SeekBarAdapter(private val seekBar: SeekBar) : AudioPlayerViewSeekbar {
    private val seeking = BehaviorSubject.createDefault(false)

    override fun observeSeek(): Observable<Long> = Observable.create { emitter ->
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(bar: SeekBar) {
                seeking.onNext(true)
            }

            override fun onStopTrackingTouch(bar: SeekBar) {
                seeking.onNext(false)
                emitter.onNext(bar.progress.toLong())
            }
        })
        emitter.setCancellable { seekBar.setOnSeekBarChangeListener(null) }
    }

    override fun showProgress(progress: PlaybackProgress) {
        if (seeking.value == true) return
        seekBar.max = progress.duration.coerceIn(0, Int.MAX_VALUE.toLong()).toInt()
        seekBar.progress = progress.position.coerceIn(0, seekBar.max.toLong()).toInt()
    }

    override fun setSeekEnabled(enabled: Boolean) {
        seekBar.isEnabled = enabled
    }

    override fun getSeekState(): Observable<Boolean> = seeking.distinctUntilChanged()
}
