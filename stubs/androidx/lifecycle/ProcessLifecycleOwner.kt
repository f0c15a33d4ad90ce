// Stand-in for androidx.lifecycle.ProcessLifecycleOwner (AndroidX lifecycle-process, served only from
// Google's repository): the whole app's lifecycle, STARTED while any activity is started and RESUMED
// while any is resumed. This app's activities (androidx.activity.ComponentActivity) report to it.
package androidx.lifecycle

class ProcessLifecycleOwner private constructor() : LifecycleOwner {
    private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.CREATED }
    private var started = 0
    private var resumed = 0

    override val lifecycle: Lifecycle get() = registry

    fun activityStarted() {
        started++
        if (started == 1) registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    fun activityResumed() {
        resumed++
        if (resumed == 1) registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    fun activityPaused() {
        if (resumed > 0) resumed--
        if (resumed == 0 && registry.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        }
    }

    fun activityStopped() {
        if (started > 0) started--
        if (started == 0 && registry.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        }
    }

    companion object {
        private val instance = ProcessLifecycleOwner()

        @JvmStatic
        fun get(): LifecycleOwner = instance

        @JvmStatic
        internal fun process(): ProcessLifecycleOwner = instance
    }
}
