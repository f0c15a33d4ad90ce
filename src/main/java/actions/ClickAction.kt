package actions

import android.view.View
import app.desktop2.LicenseAdapter
import licenses.License

/**
 * Row clicks of the lists, picked by kind: 23 sends the clicked library of the credits list
 * (LicenseAdapter) to the adapter's selections.
 */
class ClickAction(private val target: Any, private val kind: Int, private val item: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            23 -> (target as LicenseAdapter).selectionSubject.onNext(item as License)
            else -> throw IllegalStateException("Unknown click action $kind")
        }
    }
}
