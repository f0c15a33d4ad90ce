package dorvatro

import com.telvafen.syronor.dev.DevFragment
import android.view.View

internal class DevClickListener(
    private val fragment: DevFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Kind 0 publishes a pending event. Any other kind deliberately crashes the app.
        when(kind) {
            0 -> fragment.viewModel.pendingSubject.publish(Unit)
            else -> {
                // Reading the service fails if it was never injected.
                fragment.crashReportService
                // Throws first if the fragment is not attached.
                fragment.requireContext()
                throw RuntimeException("The app has been intentionally crashed by user")
            }
        }
    }
}

/** Pushes [value] to the subject's subscribers. */
private fun io.reactivex.rxjava3.subjects.PublishSubject<Any>.publish(value: Any) = onNext(value)
