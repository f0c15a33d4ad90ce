/*
 * A Consumer that disables a dialog's spinner and a view, taken from the second and third items of
 * a Triple.
 */
package app.base

import android.view.View
import databinding.DialogBinding
import app.rx.functions.Consumer

val ViewDisabler = Consumer<Any?> {
  val triple = it as Triple<*, *, *>
  val binding = triple.second as DialogBinding
  val view = triple.third as View
  binding.spinner.isEnabled = false
  view.isEnabled = false
}
