package app.core.common

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Base of the older generation's screens (RecordingsFragment). A subclass builds its view in
 * [buildView] and starts its subscriptions in [onResumed], which runs on every resume; everything added to
 * [disposables] is disposed again when the fragment pauses.
 */
abstract class BaseFragment : Fragment() {

    /** Subscriptions that live from resume to pause. */
    val disposables = CompositeDisposable()

    /** Builds the fragment's view; called from onCreateView. */
    open fun buildView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = null

    /** Called from onResume, after the fragment is visible again. */
    open fun onResumed() {}

    /** The fragment's view, null before onCreateView and after onDestroyView. */
    fun currentView(): View? = view

    /** The context the fragment is attached to, null while detached. */
    fun currentContext(): Context? = context

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        buildView(inflater, container, savedInstanceState)

    override fun onResume() {
        super.onResume()
        onResumed()
    }

    override fun onPause() {
        disposables.clear()
        super.onPause()
    }
}
