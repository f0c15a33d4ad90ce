package app.player

import com.telvafen.audio.AudioPlayerView
import com.telvafen.audio.AudioPlayerViewSeekbar
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer

// The view streams and the error step the player bindings use (ContentInfoCompatHolder kind 24).

/** The button's clicks; a button that is no on-screen image button never clicks. */
fun AudioPlayerView.PlayPauseButton.clicks(): Observable<Unit> =
    (this as? ImagePlayPauseButton)?.clicks() ?: Observable.never()

/** Whether the user is dragging the seekbar now. */
@Suppress("UNCHECKED_CAST")
fun AudioPlayerViewSeekbar.seekChanges(): Observable<Boolean> = seekState as Observable<Boolean>

/** The positions the user picks on the seekbar, in milliseconds, as the drag ends. */
@Suppress("UNCHECKED_CAST")
fun AudioPlayerViewSeekbar.touches(): Observable<Any> = observeSeek() as Observable<Any>

/** Hands an error to [handler] and ends the stream quietly, so the other bindings go on. */
@Suppress("UNCHECKED_CAST")
fun Observable<*>.handleError(handler: Consumer<in Throwable>): Observable<Any> =
    (this as Observable<Any>).doOnError(handler).onErrorComplete()
