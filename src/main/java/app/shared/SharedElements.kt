package app.shared

import H1.k_2
import android.view.View

/**
 * The LinkedHashMap keeps the pairs' order. A repeated view keeps its last name.
 */
fun sharedElementExtras(vararg pairs: Pair<View, String>): k_2 {
  val sharedElements = LinkedHashMap<View, String>()
  for ((sharedElement, name) in pairs) {
    sharedElements[sharedElement] = name
  }
  return k_2(sharedElements)
}
