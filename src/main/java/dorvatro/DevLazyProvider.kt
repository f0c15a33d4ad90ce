/*
 * Runs one of two deferred actions behind a no-argument function; owner and profile are cast
 * differently for each kind, so they must match the kind given at construction.
 */
package dorvatro

import android.view.View
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.contract.FwFragmentContract
import app.selection.UserProfile
import com.telvafen.syronor.dev.DevFragment
import com.telvafen.widget.UserImage

// kind:
// 0 = default ViewModelProvider.Factory for a view model of DevFragment, taken from the lazily resolved owner
// other = shows the initials label of a UserImage
class DevLazyProvider(
    private val owner: FwFragmentContract,
    private val profile: Any,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val viewModelProviderFactoryOrNull: ViewModelProvider.Factory?
                val value: ViewModelStoreOwner = (profile as Lazy<*>).value as ViewModelStoreOwner
                if (value is HasDefaultViewModelProviderFactory) {
                    viewModelProviderFactoryOrNull = value.defaultViewModelProviderFactory
                } else {
                    viewModelProviderFactoryOrNull = null
                }
                // An owner without a default factory falls back to the fragment's own default
                // factory.
                return viewModelProviderFactoryOrNull ?: (owner as DevFragment).defaultViewModelProviderFactory
            }
            else -> {
                val image = owner as UserImage
                image.binding.lblInitials.setVisibility(View.VISIBLE)
                // The initials label is made visible before its text is set, and Unit is returned
                // because this branch produces no value.
                image.binding.lblInitials.setText((profile as UserProfile).initials)
                return Unit
            }
        }
    }
}
