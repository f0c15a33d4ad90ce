package app.call2

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import android.app.NotificationManager
import android.content.Context
import android.media.AudioManager
import androidx.core.content.ContextCompat
import app.notifications.NotificationChannels
import app.notifications.BackgroundTask as TaskCallable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import androidx.core.app.NotificationChannelCompat
import app.call2.RingerState as DndState
import app.call2.StateReceiver as DndListener
import com.google.android.material.internal.MultiFunction
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.Callable

class DndNotifier(
    context: Context,
    channels: NotificationChannels
) {

    var listening = false

    val mContext: Context = context
    val mChannelsMgr: NotificationChannels = channels

    val mNotifMgr: NotificationManager? = ContextCompat.getSystemService(context, NotificationManager::class.java)

    val modeListener = DndListener(this, 0)
    val filterListener = DndListener(this, 1)

    /**
     * Unlike mNotifMgr, this lookup is not null-checked and is dereferenced directly in
     * currentState.
     */
    val audioManager: AudioManager = context.getSystemService(AudioManager::class.java)!!

    val stateSubject: BehaviorSubject<Any> = BehaviorSubject.create()

    /** Where the ringer mode and interruption filter receivers (DndListener) push each new state. */
    @JvmField
    val dndSubject = app.subjects.ChangeSubject()

    /**
     * distinctUntilChanged keeps subscribers from seeing repeated equal states when the ringer or
     * filter changes without changing the result.
     */
    val stateStream = (Single.fromCallable(TaskCallable(10, this) as Callable<Any>).flatMapObservable(MultiFunction(4, this) as Function<Any, ObservableSource<Any>>)
                    .distinctUntilChanged()
                    .doOnNext(DndLambdas.onState)
                    .replay(1)).refCount()

    /** The same state, under the name the background task (kind 10) reads. */
    fun getDndState(): DndState = currentState()

    fun currentState(): DndState {
        val ringerManager = audioManager
        val ringerMode = ringerManager.ringerMode
        val dndManager = mNotifMgr
        val channelsMgr = mChannelsMgr

        // DND counts as off only when the interruption filter lets everything through
        val b = ringerMode == AudioManager.RINGER_MODE_NORMAL ||
                !(dndManager != null && dndManager.currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_ALL) &&
                channelsMgr.incomingCallsChannel().canBypassDnd

        // Same as the first flag, except that vibrate mode also counts, so this flag is never
        // false when the first is true.
        val b1 = ringerManager.ringerMode == AudioManager.RINGER_MODE_NORMAL ||
                ringerManager.ringerMode == AudioManager.RINGER_MODE_VIBRATE ||
                !(dndManager != null && dndManager.currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_ALL) &&
                channelsMgr.incomingCallsChannel().canBypassDnd

        return DndState(b, b1)
    }

    companion object {
        val TAG = CallManager.LOG_TAG + ".DndNotifier"
    }
}

/** The channel incoming calls ring on, whose "override Do Not Disturb" setting the state reads. */
private fun NotificationChannels.incomingCallsChannel(): NotificationChannelCompat = callChannel()

/** Whether the channel may sound while Do Not Disturb is on. */
private val NotificationChannelCompat.canBypassDnd: Boolean get() = canBypassDnd()
