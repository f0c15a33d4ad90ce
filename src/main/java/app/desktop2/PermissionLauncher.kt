package app.desktop2

import androidx.fragment.app.FragmentActivity
import androidx.activity.result.contract.ActivityResultContracts
import com.telvafen.syronor.desktop.`CallPermissionRequester$1`
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Registration happens in the constructor, because an activity result launcher must be registered
 * before the activity is started.
 */
class PermissionLauncher(activity: FragmentActivity) {

    val results = CompositeDisposable()

    // The system permission dialog; its answer goes to the attached presenter's pending request.
    val launcher = activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        presenter?.onPermissionsResult(result)
    }

    var presenter: DialerPresenter? = null

    /** The attached presenter, which takes the permission dialog's answer. */
    val processor: DialerPresenter get() = presenter!!

    init {
        // The observer ties the launcher's subscriptions to the activity lifecycle.
        activity.lifecycle.addObserver(`CallPermissionRequester$1`(this))
    }

    /** The presenter whose call requests this activity asks permissions for. */
    fun attach(processor: DialerPresenter) {
        presenter = processor
    }
}
