/*
 * Applies chat list stream values to ChatListFragment's views and navigation, and kind picks the
 * branch. Kind 0 clears the navigator's text, and kind 1 opens the image dialog for a chat. Kind 2
 * sets menu and button visibility from a five-value state, and the other kinds navigate with
 * shared element extras.
 */
package app.chatlist

import androidx.navigation.ActionOnlyNavDirections
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.desktop.clearText
import app.shared.ImageDialogs
import app.dispatch4.Quintuple
import com.telvafen.syronor.chatlist.ChatListFragment
import io.reactivex.rxjava3.functions.Consumer

class ChatListUiConsumer(private val fragment: ChatListFragment, private val kind: Int) : Consumer<Any> {

  override fun accept(value: Any) {
    when (kind) {
      0 -> fragment.navigator.clearText()
      1 -> {
        val item = value as ChatListItem
        // Items that are not a Chat are ignored.
        if (item is Chat) ImageDialogs.configureImageDialog(fragment.findNavController(), item.id, item.title, item.imageData)
      }
      2 -> {
        val (archived, selecting, receiving, showUpload, selected) =
            value as Quintuple<Boolean, Boolean, Boolean, Boolean?, List<ChatListItem>>
        // showUpload must be non-null here, and it alone decides whether the new SMS button shows.
        val newSmsVisible = showUpload!!
        if (!receiving) fragment.binding!!.floatingMenu.collapse()
        fragment.binding!!.floatingMenu.isEnabled = receiving
        fragment.binding!!.newSms.isVisible = newSmsVisible
        // The floating menu shows only while selecting outside the archive.
        fragment.binding!!.floatingMenu.isVisible = selecting && !archived
        // With any selection, delete shows, and the archived flag decides whether archive or
        // unarchive shows. The search filter shows only when nothing is selected. For example,
        // with two chats selected in the archive, delete and unarchive are visible while archive
        // and search are hidden.
        fragment.binding!!.extraOptional.deleteButton.isVisible = selected.isNotEmpty()
        fragment.binding!!.extraOptional.archiveButton.isVisible = selected.isNotEmpty() && !archived
        fragment.binding!!.extraOptional.unarchiveButton.isVisible = selected.isNotEmpty() && archived
        fragment.binding!!.extraOptional.searchFilter.isVisible = selected.isEmpty()
      }
      // Navigate only when the current destination has the action.
      3 -> {
        val navController = fragment.findNavController()
        val extras = fragment.sharedElementExtras()
        if (navController.currentDestination?.getAction(2131361865) != null) navController.navigate(ActionOnlyNavDirections(2131361865), extras)
      }
      4 -> {
        val navController = fragment.findNavController()
        val extras = fragment.sharedElementExtras()
        if (navController.currentDestination?.getAction(2131361867) != null) navController.navigate(ActionOnlyNavDirections(2131361867), extras)
      }
      else -> {
        // Kinds 3, 4 and the rest differ only in the fixed action they navigate by.
        val navController = fragment.findNavController()
        val extras = fragment.sharedElementExtras()
        if (navController.currentDestination?.getAction(2131361866) != null) navController.navigate(ActionOnlyNavDirections(2131361866), extras)
      }
    }
  }
}
