/*
 * Builds navigation extras mapping each view to its transition name, in argument order; a repeated
 * view keeps the last name given.
 */
package app.shared

import androidx.navigation.fragment.FragmentNavigator
import android.view.View

fun sharedElementExtras(vararg pairs: Pair<View, String>): FragmentNavigator.Extras {
  val sharedElements = LinkedHashMap<View, String>()
  for ((sharedElement, name) in pairs) {
    sharedElements[sharedElement] = name
  }
  return FragmentNavigator.Extras(sharedElements)
}
