/*
 * Spinner ArrayAdapter whose closed view and drop-down rows take their text from two separate
 * functions. Items are copied into a mutable list, and the drop-down layout is set in init.
 */
package com.telvafen.widget.util

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class SpinnerArrayAdapter<T>(
	context: Context,
	resource: Int,
	dropDownResource: Int,
	items: List<T>,
	val viewTextFunction: (T) -> CharSequence,
	val dropDownTextFunction: (T) -> CharSequence
) : ArrayAdapter<T>(context, resource, items.toMutableList()) {

	init {
		setDropDownViewResource(dropDownResource)
	}

	override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
		// Each row view is cast to TextView, so both layouts need a TextView root. A null item
		// leaves the text ArrayAdapter already set.
		return super.getDropDownView(position, convertView, parent).apply {
			getItem(position)?.let { item ->
				(this as TextView).text = dropDownTextFunction(item)
			}
		}
	}

	override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
		return super.getView(position, convertView, parent).apply {
			getItem(position)?.let { item ->
				(this as TextView).text = viewTextFunction(item)
			}
		}
	}
}
