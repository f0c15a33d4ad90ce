package app.tasks

import app.audio.PlaybackProgress
import app.call.SipCallManager
import permissions.Permission
import app.permission.PermissionRegistry
import com.telvafen.audio.AudioPlayerView

// The names DispatchRunnable's kinds call their targets by.

/** Kind 12: whether every one of [permissions] is granted. */
internal fun PermissionRegistry.hasPermissions(permissions: Iterable<Permission>): Boolean = areAllGranted(permissions)

/** Kind 3: the play icon of the player's button. */
internal fun AudioPlayerView.PlayPauseButton.playIcon(): Int = getPlayIcon()

/** Kind 3: a reset seekbar's progress, at [position] within a [duration] kept as a Duration. */
internal fun PlaybackProgress(position: Long, duration: kotlin.time.Duration): PlaybackProgress =
    PlaybackProgress(position, duration.inWholeMilliseconds)

/**
 * Kind 15: the engine's account turned on or off; the call manager passes the state on as the
 * engine's readiness.
 */
internal fun SipCallManager.setEnabled(enabled: Boolean) = onVceEngineState(enabled)

/** ClickHandler kind 0: the keypad's delete key sends this key code as a full key press. */
internal fun com.telvafen.syronor.dialer.keypad.KeypadScreen.sendKey(keyCode: Int) = sendKeyPress(keyCode)

/** ActionLongClickListener kind 0: a long press on delete empties the number. */
internal fun com.telvafen.syronor.dialer.keypad.KeypadScreen.Companion.clearNumberInput(
    screen: com.telvafen.syronor.dialer.keypad.KeypadScreen
) = screen.setText("")
