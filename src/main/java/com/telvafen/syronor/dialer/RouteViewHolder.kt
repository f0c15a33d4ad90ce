/*
 * Route list row holder: the binding's view must be a LinearLayout, and row clicks go to the
 * shared subject.
 */
package com.telvafen.syronor.dialer

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import telecom.AudioRoute
import holders.TripleHolder
import io.reactivex.rxjava3.subjects.BehaviorSubject

class RouteViewHolder(val binding: TripleHolder, val onRouteClickSubject: BehaviorSubject<AudioRoute>) :
    RecyclerView.ViewHolder(binding.view as LinearLayout)
