/*
 * Supplies the view model factory lazily. It uses the owner's default factory when the owner
 * offers one, and otherwise the fragment's own; both kinds take the same path.
 */
package app.chat2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.telvafen.syronor.chats.CreateChatFragment

class DefaultFactoryProvider(val fragment: CreateChatFragment, val owner: Lazy<ViewModelStoreOwner>, val kind: Int) :
	Function0<ViewModelProvider.Factory> {

	override operator fun invoke(): ViewModelProvider.Factory {
		when (kind) {
			0 -> {
				// Reading owner.value here forces the lazy owner on the first call.
				return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
					?: fragment.defaultViewModelProviderFactory
			}
			else -> {
				return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
					?: fragment.defaultViewModelProviderFactory
			}
		}
	}
}
