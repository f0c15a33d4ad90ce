package app.contacts2

import androidx.navigation.fragment.findNavController
import com.telvafen.syronor.R
import com.telvafen.syronor.contacts.AddContactFragment
import kotlin.jvm.internal.Lambda
import app.navigation.ContactEditArgs

// kind 0 reads the navigation arguments, any other kind the back stack entry of the contact graph
class FragmentArgsProvider(private val fragment: AddContactFragment, private val kind: Int) : Lambda<Any>(0), Function0<Any> {

    /**
     * Each call builds a fresh result, so callers see the current arguments or back stack entry.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                ContactEditArgs.fromBundle(fragment.requireArguments())
            }
            else -> {
                // Throws if the contact graph (add_contact, shared with its results dialog) is not on the back stack.
                fragment.findNavController().getBackStackEntry(R.id.add_contact)
            }
        }
    }
}
