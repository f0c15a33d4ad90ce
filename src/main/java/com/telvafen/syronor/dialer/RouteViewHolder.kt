package com.telvafen.syronor.dialer

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import telecom.AudioRoute
import holders.TripleHolder as NoCallsDialerUpdater
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * The binding's view must be a LinearLayout, or construction fails.
 */
class RouteViewHolder(val binding: NoCallsDialerUpdater, val onRouteClickSubject: BehaviorSubject<AudioRoute>) :
    RecyclerView.ViewHolder(binding.view as LinearLayout)
