/*
 * Supplies, on demand, objects that the forwarding destination fragment needs, with index choosing
 * which. The choices are a ForwardServiceHolder around the fragment's service, the activity's view
 * model store, its creation extras or factory, or the fragment arguments.
 */
package app.forwarding

import com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationFragment

class ForwardServiceProvider(
    val fragment: ForwardDestinationFragment,
    val index: Int
) : () -> Any {
  override fun invoke(): Any {
    return when (index) {
      0 -> {
        ForwardServiceHolder(fragment.service)
      }
      1 -> {
        // requireActivity throws IllegalStateException when the fragment is not attached.
        fragment.requireActivity().viewModelStore
      }
      2 -> {
        fragment.requireActivity().defaultViewModelCreationExtras
      }
      3 -> {
        fragment.requireActivity().defaultViewModelProviderFactory
      }
      else -> {
        val u = fragment.arguments
        u ?: throw IllegalStateException("Fragment " + fragment + " has null arguments")
        u
      }
    }
  }
}
