/*
 * On click, pushes this row's audio route into the holder's route click subject.
 */
package com.telvafen.syronor.dialer

import android.view.View

class RouteItemClickListener(
        val owner: RouteViewHolder,
        val item: AudioRouteItem,
): View.OnClickListener {
    override fun onClick(v: View?) {
        owner.onRouteClickSubject.onNext(item.device)
    }
}
