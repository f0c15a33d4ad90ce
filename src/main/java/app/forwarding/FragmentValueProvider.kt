/*
 * Supplies a value from a SelectExtensionFragment on demand, chosen by kind. Kinds 0 to 2 give the
 * activity's view model store, creation extras and provider factory. Kind 3 gives the fragment's
 * arguments, and any other kind gives the fragment itself.
 */
package app.forwarding

import com.telvafen.syronor.forwarding.destcontrol.SelectExtensionFragment
import kotlin.jvm.functions.Function0

class FragmentValueProvider(val fragment: SelectExtensionFragment, val kind: Int) : Function0<Any> {
    override fun invoke(): Any =
        when (kind) {
            0 -> {
                fragment.requireActivity().viewModelStore
            }

            1 -> {
                fragment.requireActivity().defaultViewModelCreationExtras
            }

            2 -> {
                fragment.requireActivity().defaultViewModelProviderFactory
            }

            // Null arguments throw IllegalStateException instead of returning null. Kinds 0 to 2
            // throw through requireActivity if the fragment has no activity.
            3 -> {
                fragment.arguments ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
            }

            else -> {
                fragment
            }
        }

}
