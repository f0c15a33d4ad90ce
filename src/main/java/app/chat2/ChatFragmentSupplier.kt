/*
 * Supplies objects for the chat screen, chosen by kind. Kind 0 gives a new audio player presenter
 * built from the fragment's callbacks, log and controller. Kind 1 gives the main_nav back-stack
 * entry, and any other kind gives the fragment itself.
 */
package app.chat2

import app.audio.AudioPlayerPresenter
import com.telvafen.syronor.R
import com.telvafen.syronor.chats.ChatFragment

class ChatFragmentSupplier(
    private val fragment: ChatFragment,
    private val kind: Int
) :
    () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> AudioPlayerPresenter(
                fragment.audioPlayerCallbacks,
                fragment.log,
                fragment.controller.audioPlayerController
            )
            1 -> {
                // getBackStackEntry throws if main_nav is not on the back stack, so kind 1 needs
                // the fragment to sit inside that graph.
                val controller =
                    androidx.navigation.fragment.NavHostFragment.findNavController(fragment)
                        .getBackStackEntry(R.id.main_nav)
                controller
            }
            else -> {
                fragment

            }
        }
    }
}

/** The supplier form that takes only a kind: it answers true (a finished edit's default result). */
fun ChatFragmentSupplier(kind: Int): () -> Any? = { true }
