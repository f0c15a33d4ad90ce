/*
 * Handles fragment results for the chat screen, picking the behaviour by index. Index 0 and index
 * 1 read a user choice and a data bundle from a two-button dialog result, acting only when the
 * choice is confirmed. Index 0 deletes messages, index 1 blocks a number, and any other index
 * handles a contact change.
 */
package app.chat2

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentResultListener
import com.telvafen.syronor.util.TwoButtonsDialogFragment.UserChoice
import com.telvafen.syronor.chats.ChatFragment
import app.util.FragmentResults

internal class ChatFragmentResultListener(val fragment: ChatFragment, val index: Int) : FragmentResultListener {

    override fun onFragmentResult(request: String, result: Bundle) {
        when(this.index) {
            0 -> {
                // A result without "user_choice" counts as Cancelled, so a missing key never leads
                // to a deletion.
                val serializable = BundleCompat.getSerializable(
                    result,
                    "user_choice",
                    UserChoice::class.java,
                ) ?: UserChoice.Cancelled
                val data = BundleCompat.getParcelable(
                    result,
                    "data",
                    Parcelable::class.java,
                )
                // Only an explicit false stops the deletion; any other value of isConfirmed lets
                // it go ahead.
                if(serializable.isConfirmed != false) {
                    // With no "data" bundle, or no "DELETE_MSG_IDS_KEY" array in it, nothing
                    // happens and the selection stays as it is.
                    val obtainedBundle = data as Bundle?
                    if (obtainedBundle != null) {
                        obtainedBundle.getIntArray("DELETE_MSG_IDS_KEY")
                            ?.also { obtainedVoices ->
                                this.fragment.selectionTracker.clearSelection()
                                // The selection is cleared before the delete request is emitted.
                                // The ids go out as a set, so duplicates collapse; for example [4,
                                // 4, 7] becomes {4, 7}.
                                this.fragment.viewModel
                                    .deleteMessages
                                    .onNext(obtainedVoices.toSet())
                            }
                    }

                }
            }
            1 -> {
                // The same defaulting applies here: a missing choice is treated as Cancelled.
                val serializable = BundleCompat.getSerializable(
                    result,
                    "user_choice",
                    UserChoice::class.java,
                ) ?: UserChoice.Cancelled
                val data = BundleCompat.getParcelable(
                    result,
                    "data",
                    Parcelable::class.java,
                )
                if(serializable.isConfirmed != false) {
                    val obtainedBundle = data as Bundle?
                    if (obtainedBundle != null) {
                        // A block request is emitted only when the bundle holds a
                        // "BLOCK_NUMBER_KEY" string.
                        obtainedBundle.getString("BLOCK_NUMBER_KEY")
                            ?.also {
                                this.fragment.viewModel
                                .blockNumbers
                                .onNext(it) }
                    }

                }
            }
            else -> {
                // A missing "changed" key reads as false, so nothing is passed on.
                if(result.getBoolean("changed")) {
                    // The change is passed on under "ChatFragment_ContactChanged" with changed =
                    // true before the view model is told, so listeners above this fragment learn
                    // of it as well.
                    FragmentResults.setResult(
                        this.fragment,
                        "ChatFragment_ContactChanged",
                        bundleOf(*arrayOf(Pair("changed", true))),
                    )
                    this.fragment.viewModel.contactChanged.onNext(Unit)
                }
            }
        }

    }

}
