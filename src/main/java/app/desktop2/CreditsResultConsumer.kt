/*
 * Handles a value sent to the credits screen; the kind set at construction decides how. Kind 0
 * treats the value as the whole license list, puts it in the activity's adapter and redraws every
 * row. Any other kind treats the value as one license, stores it as the selection and opens a
 * LicenseFragment over the list.
 */
package app.desktop2

import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import com.telvafen.syronor.R
import com.telvafen.syronor.desktop.CreditsActivity
import app.rx.functions.Consumer
import licenses.License

/**
 * Kind 0 receives the license list for the adapter, any other kind shows the selected license.
 */
class CreditsResultConsumer(
    private val activity: CreditsActivity,
    private val kind: Int,
) : Consumer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(it: Any?) {
        when (kind) {
            0 -> {
                val list = it as List<License>?
                activity.adapter!!.apply {
                    items = list!!
                    notifyDataSetChanged()
                }
            }
            else -> {
                val lib = it as License?

                with(activity) {
                    // Stored before the commit, so the selection is in place when the new fragment
                    // builds its view.
                    viewModelLazy.value.selectedLibrary = lib
                    val fragment = LicenseFragment()

                    supportFragmentManager.commit {
                        setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        add(R.id.library_view_container, fragment)
                        // The back stack entry lets back remove the license page and show the list
                        // again.
                        addToBackStack(null)
                    }

                }
            }
        }
    }
}
