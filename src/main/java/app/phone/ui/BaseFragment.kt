package app.phone.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import io.reactivex.disposables.CompositeDisposable

/**
 * Base of the older generation's screens: a back-press hook and the subscriptions that end when the
 * screen stops.
 */
open class BaseFragment : Fragment() {

    private var subscriptions = CompositeDisposable()

    /** Whether the screen handled the back press itself; false lets the host go back. */
    open fun onBackPressed2(): Boolean = false

    /** The subscriptions made while started; they are disposed in onStop. */
    fun subscriptions(): CompositeDisposable {
        if (subscriptions.isDisposed) {
            subscriptions = CompositeDisposable()
        }
        return subscriptions
    }

    override fun onStop() {
        subscriptions.dispose()
        super.onStop()
    }

    /** The activity that hosts this screen. */
    fun mainActivity(): HostActivity = HostActivity(requireActivity())

    /** The hosting activity as these screens use it. */
    class HostActivity(val activity: FragmentActivity) {

        /** Goes back as the back key does (the navigation pops this screen). */
        fun onBackPressed() = activity.onBackPressedDispatcher.onBackPressed()

        /** Whether the activity is resumed, i.e. in the foreground. */
        fun isInForeground(): Boolean = activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    }
}
