/*
 * Supplies the view-model factory for the setup-group-chat screen. The factory is built from the
 * fragment's activity and the default factory of a lazily resolved back-stack entry, and both
 * index values take the same path.
 */
package app.chat2

import androidx.navigation.NavBackStackEntry
import com.telvafen.syronor.chats.SetupGroupChatFragment
import app.shared.ViewModelFactories

class SetupGroupChatDialogProvider(
    private val fragment: SetupGroupChatFragment,
    val navBackStackEntry: Lazy<NavBackStackEntry>,
    private val index: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            0 -> {
                val activity = fragment.requireActivity()
                // Reading navBackStackEntry.value resolves the lazy entry on first use.
                // requireActivity throws IllegalStateException if the fragment is detached.
                ViewModelFactories.create(activity, navBackStackEntry.value.defaultViewModelProviderFactory)
            }
            else -> {
                val activity = fragment.requireActivity()
                ViewModelFactories.create(activity, navBackStackEntry.value.defaultViewModelProviderFactory)
            }
        }
    }
}
