/*
 * On each signal, hides the search layout's error message and shows its retry view; the received
 * value is ignored.
 */
package com.telvafen.widget

import android.view.View
import io.reactivex.rxjava3.functions.Consumer as ValueConsumer

class SearchLoadingConsumer(val searchLayout: SearchLayoutView) : ValueConsumer<Unit> {

	override fun accept(value: Unit) {
		SearchLayoutView.bindingOf(searchLayout).errorMessage.visibility = View.GONE
		SearchLayoutView.bindingOf(searchLayout).retry.visibility = View.VISIBLE
	}
}
