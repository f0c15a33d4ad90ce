/*
 * An ArrayAdapter with two modes fixed by the constructor. Kind 0 takes a ForwardingProfile2 list,
 * sets each row's icon from its profile, and reuses that row view for the dropdown. Kind 1 takes a
 * plain array and reports the position as a stable id.
 */
package app.base

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.callflow.ForwardingProfile2
import app.shared.ViewFinder
import com.telvafen.syronor.R

class ProfileArrayAdapter : ArrayAdapter<Any?> {
  /**
   * The list constructor sets 0 and the array constructor sets 1; every override branches on this
   * value.
   */
  val kind: Int
  override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
    return if(kind == 0) getView(position, convertView, parent) else {super.getDropDownView(position, convertView, parent)}
  }
  override fun getItemId(position: Int): Long {
    return if(kind == 1) position.toLong() else {super.getItemId(position)}
  }
  override fun hasStableIds(): Boolean {
    return if(kind == 1) true else {super.hasStableIds()}
  }

  constructor(context: Context, resource: Int, textViewResourceId: Int, objects: List<ForwardingProfile2>) : super(context, resource, textViewResourceId, objects) {
    this.kind = 0
  }

  constructor(context: Context, resource: Int, textViewResourceId: Int,  objects: Array<Any?>) : super(context, resource, textViewResourceId, objects) {
    this.kind = 1
  }

  /**
   * Kind 0 lets the base adapter inflate the row and fill its text, then sets the icon; the row
   * must have both icon and text1 children.
   */
  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
    return if (kind == 0) {
      val item = getItem(position)!! as ForwardingProfile2
      val view = super.getView(position, convertView, parent)
      var id = R.id.icon
      val icon = ViewFinder.findChildViewById(view, R.id.icon) as ImageView?
      if (icon != null) {
        id = R.id.text1
        if (ViewFinder.findChildViewById(view, R.id.text1) as TextView? != null) {
          view as LinearLayout
          icon.setImageResource(item.icon)
          return view
        }
      }
      // id holds the first child that is missing, so the message names icon when the icon is
      // absent and text1 otherwise.
      val resourceName = view.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: $resourceName")
    }
    else {
      super.getView(position, convertView, parent)
    }
  }
}
