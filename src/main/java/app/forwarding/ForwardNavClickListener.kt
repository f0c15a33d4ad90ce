/*
 * Handles clicks on the forwarding destination screen, with index choosing the action. Indexes 0
 * and 1 navigate along the same action and pass isSystem as true or false in a bundle. Any other
 * index pops the back stack up to and including callActiveFragment.
 */
package app.forwarding

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.telvafen.syronor.R
import com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationFragment

class ForwardNavClickListener(
    val fragment: ForwardDestinationFragment,
    val index: Int
) : View.OnClickListener {
  override fun onClick(view: View) {
    when (index) {
      0 -> {
        val arguments = HashMap<String, Any>()
        arguments["isSystem"] = true
        val navController = fragment.findNavController()
        // only navigate when the current destination declares the action
        if (navController.currentDestination?.getAction(2131362993) != null) {
          val bundle = Bundle()
          if (arguments.containsKey("isSystem")) {
            // The key was just put, so the bundle always carries the Boolean.
            bundle.putBoolean("isSystem", arguments["isSystem"] as Boolean)
          }
          // Null options mean the navigation uses the action's own options.
          navController.navigate(2131362993, bundle, null)
        }
      }
      1 -> {
        val arguments = HashMap<String, Any>()
        arguments["isSystem"] = false
        val navController = fragment.findNavController()
        // Same guard as index 0. Without it, navigate throws IllegalArgumentException when the
        // current destination lacks the action.
        if (navController.currentDestination?.getAction(2131362993) != null) {
          val bundle = Bundle()
          if (arguments.containsKey("isSystem")) {
            bundle.putBoolean("isSystem", arguments["isSystem"] as Boolean)
          }
          navController.navigate(2131362993, bundle, null)
        }
      }
      else -> {
        // With inclusive true, callActiveFragment itself is also removed. If it is not on the
        // stack, popBackStack returns false and changes nothing.
        fragment.findNavController().popBackStack(R.id.callActiveFragment, true)
      }
    }
  }
}
