/*
 * Receives fragment results for ChatListFragment. Kind 0 reads a confirm dialog's answer and sends
 * the chosen chat ids to the delete subject. Other kinds ask for a reload when the bundle flags a
 * change.
 */
package app.chatlist

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentResultListener
import com.telvafen.syronor.util.TwoButtonsDialogFragment.UserChoice
import com.telvafen.syronor.chatlist.ChatListFragment

class ChatListResultListener(private val fragment: ChatListFragment, private val kind: Int) : FragmentResultListener {

  override fun onFragmentResult(requestKey: String, bundle: Bundle) {
    when (kind) {
      0 -> {
        // A missing choice counts as Cancelled, so nothing is deleted.
        val choice = BundleCompat.getSerializable(bundle, "user_choice", UserChoice::class.java) ?: UserChoice.Cancelled
        val result = BundleCompat.getParcelable(bundle, "data", Parcelable::class.java)
        if (choice.isConfirmed) (result as Bundle?)?.getIntArray("DELETE_CHATS_IDS")
          ?.let { fragment.stateHolder.deleteSubject.onNext(it.toSet()) }
      }
      else -> if (bundle.getBoolean("changed")) fragment.stateHolder.reloadSubject.onNext(Unit)
    }
  }
}
