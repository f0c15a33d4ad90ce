package app.selection

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.desktop.LogLevel
import com.telvafen.syronor.Logger
import disposables.DisposableBag
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Optional

class SelectionTrackerCleaner(
        private val log: Logger,
        @JvmField val fragment: Fragment
) : OnBackPressedCallback(false) {

    companion object {
        @JvmField
        val TAG = "Dialer." + "SelectionTrackerCleaner"
    }

    /**
     * Registered in init against the fragment lifecycle, before any tracker is set.
     */
    @JvmField val lifecycleObserver = SelectionLifecycleObserver(this)
    @JvmField
    val backPressEvents = PublishSubject.create<Unit>()
    @JvmField
    val disposables = DisposableBag(0)
    /**
     * Holds an empty Optional until a tracker is registered; subscribers see the latest tracker or
     * empty.
     */
    @JvmField
    val trackerSubject = BehaviorSubject.createDefault(Optional.empty<RecyclerSelection>())

    init {
        fragment.lifecycle.addObserver(lifecycleObserver)
    }

    /** The logger the cleaner writes to. */
    val logger: Logger
        get() = log

    /** Whether back presses currently go to this callback (a selection is showing). */
    val enabled: Boolean
        get() = isEnabled

    fun updateEnabled(value: Boolean) {
        isEnabled = value
    }

    /** Clears the selection of the registered tracker, if there is one. */
    fun clearSelection() = trackerSubject.value!!.ifPresent { it.clearSelection() }

    override fun handleOnBackPressed() {
        // Checking the level first avoids building the message when debug output is off.
        if (log.level <= LogLevel.Debug) {
            log.output.write(LogLevel.Debug, TAG, "OnBackPressed")
        }
        // Back presses are only published as events; this method does not clear anything itself.
        backPressEvents.onNext(Unit)
    }

    /** Registers the tracker whose selection a back press clears (registerEngineListener). */
    fun register(selectionTracker: RecyclerSelection) = registerEngineListener(selectionTracker)

    fun registerEngineListener(selectionTracker: RecyclerSelection) {
        if (log.level <= LogLevel.Debug) {
            log.output.write(LogLevel.Debug, TAG, "set tracker [${selectionTracker.hashCode()}]")
        }
        // A later call replaces the previous tracker for all subscribers.
        trackerSubject.onNext(Optional.of(selectionTracker))
    }
}
