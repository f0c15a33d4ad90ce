/*
 * Shows licenses as a list of one-text rows and reports which license is clicked. Binding a row
 * sets its title and a click listener that carries that row's license. Clicks arrive on
 * selectionSubject, which selections exposes read-only and libraryClicks exposes as it is.
 */
package app.desktop2

import actions.ClickAction
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bindings.ItemLicenseBinding
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import licenses.License
import app.shared.ViewFinder as ViewLookup

class LicenseAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val selectionSubject = PublishSubject.create<License>()

    /** The row clicks under the name the shared click listener pushes them by. */
    val libraryClicks: PublishSubject<License> get() = selectionSubject

    val selections: Observable<License> = selectionSubject.hide()

    /**
     * Replacing this list does not refresh the view; callers must then call notifyDataSetChanged,
     * as CreditsResultConsumer does.
     */
    var items: List<License> = listOf()

    override fun getItemCount(): Int {
       return  items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Every holder comes from onCreateViewHolder, so this cast holds.
        val holder = holder as LicenseViewHolder
        val item = items[position]
        with(holder.binding) {
            (secondary as TextView).text = item.title
            (primary as FrameLayout).setOnClickListener(ClickAction(holder.adapter, 23, item))
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558561, parent, false)
        // If the inflated layout lacks the text view, creating a row throws with that view's
        // resource name.
        val textView = ViewLookup.findChildViewById(view, 2131363030) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131363030)
            )

        return LicenseViewHolder(this, ItemLicenseBinding(view as FrameLayout, 15, textView))
    }
}
