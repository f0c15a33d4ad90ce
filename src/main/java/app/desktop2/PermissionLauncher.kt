package app.desktop2

import androidx.fragment.app.FragmentActivity
import dialog.ResultContract
import io.reactivex.rxjava3.disposables.CompositeDisposable
import launchers.ResultHandler

/**
 * Registration happens in the constructor, because an activity result launcher must be registered
 * before the activity is started.
 */
class PermissionLauncher(activity: FragmentActivity) {

    val results = CompositeDisposable()

    val launcher = activity.registerForActivityResult(ResultContract(4), ResultHandler(5, this))

    var fragment: DialerPresenter? = null

    init {
        // The observer ties the launcher's subscriptions to the activity lifecycle.
        activity.lifecycle.addObserver(LauncherLifecycleObserver(this))
    }
}
