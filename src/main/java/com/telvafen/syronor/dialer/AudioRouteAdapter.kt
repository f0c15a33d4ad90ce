/*
 * Backs a RecyclerView of audio routes. Each row shows a route's name and icon, shows a progress
 * bar only while the route is desired, and is activated while the route is active. Rows are
 * inflated from route_item and wrapped, together with the shared subject, in a RouteViewHolder.
 * Clicks go to a RouteItemClickListener built from that holder and the row's data. subject and
 * updates are one BehaviorSubject, and every view holder gets it.
 */
package com.telvafen.syronor.dialer

import io.reactivex.rxjava3.subjects.BehaviorSubject
import telecom.AudioRoute
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvafen.syronor.R
import holders.TripleHolder
import app.shared.ViewFinder

class AudioRouteAdapter : RecyclerView.Adapter<RouteViewHolder>() {
    var items = emptyList<AudioRouteItem>()
    val subject: BehaviorSubject<AudioRoute> = BehaviorSubject.create()
    val updates: BehaviorSubject<AudioRoute> = subject
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RouteViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.route_item, parent, false)
        // missingId follows which lookup is under way, so the exception names the first view the
        // layout lacks: name if absent, else progress.
        var missingId = R.id.name
        val name = ViewFinder.find(view, R.id.name) as TextView?
        if (name != null) {
            missingId = R.id.progress
            val progress = ViewFinder.find(view, R.id.progress) as ProgressBar?
            if (progress != null) {
                val b = TripleHolder(view as LinearLayout, name, progress, 18)
                return RouteViewHolder(b, subject)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /** Shows [routes] as the list's rows. */
    @JvmName("replaceItems")
    fun setItems(routes: List<AudioRouteItem>) {
        items = routes
        // Every row is rebound, whatever changed; Java callers see this setter as replaceItems.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size
    override fun onBindViewHolder(holder: RouteViewHolder, position: Int) {
        // position comes from the RecyclerView and stays below getItemCount, so it indexes items
        // directly.
        val data = items[position]
        holder.binding.run {
            // first: root layout, second: name label, third: progress indicator
            (second as TextView).text = data.name
            (second as TextView).setCompoundDrawablesWithIntrinsicBounds(data.icon, 0, 0, 0)
            (third as ProgressBar).visibility = if (data.desired) View.VISIBLE else View.GONE
            val root = first as LinearLayout
            root.isActivated = data.active
            // Each bind sets a new listener that holds this row's data, replacing the one from an
            // earlier binding of the same view.
            root.setOnClickListener(RouteItemClickListener(holder, data))
        }
    }
}
