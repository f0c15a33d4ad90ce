/*
 * Supplies a Bundle when state is saved, in a form set by the constructor. The registry form
 * registers itself under the Restarter key and saves its name set as classes_to_restore. The
 * activity form returns an empty Bundle.
 */
package app.savedstate.support

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import java.util.ArrayList
import java.util.LinkedHashSet

class StateBundleProvider : StateBundleSource {

  val caseIndex: Int
  val target: Any

  constructor(registry: StateRegistry) {
    caseIndex = 0
    // Because this is a LinkedHashSet, each name appears once in the saved list, in insertion
    // order.
    target = LinkedHashSet<String>()
    registry.registerProvider("androidx.savedstate.Restarter", this)
  }

  constructor(activity: AppCompatActivity) {
    caseIndex = 1
    target = activity
  }

  override fun saveState(): Bundle {
    return when (caseIndex) {
      0 -> {
        val bundle = Bundle()
        bundle.putStringArrayList(
          "classes_to_restore",
          ArrayList(target as LinkedHashSet<String>),
        )
        bundle
      }
      else -> {
        val bundle = Bundle()
        (target as AppCompatActivity).delegate
        bundle
      }
    }
  }

}
