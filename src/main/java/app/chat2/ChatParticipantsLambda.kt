/*
 * Handles outcomes on the participants screen by index: 0 shows an error, 1 reacts to a chat
 * result and navigates to the chat, and any other index shows or hides the add-contact control
 * from a ChatInfo. Each branch returns Unit.
 */
package app.chat2

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.dispatch4.ErrorDialogs
import com.telvafen.syronor.R
import com.telvafen.syronor.chats.ChatParticipantsFragment

internal class ChatParticipantsLambda(val fragment: ChatParticipantsFragment, val index: Int) : Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        when(this.index) {
            0 -> {
                val throwable = value as Throwable
                // The third argument is true here, while the transfer screen passes false for the
                // same call.
                ErrorDialogs.showError(this.fragment, throwable, true)
            }
            1 -> {
                val resultCode = (value as ChatResult).code
                // A result code of 0 shows no message; any other code is passed on to showMessage,
                // and navigation follows in both cases.
                if(resultCode != 0) ErrorDialogs.showMessage(this.fragment, resultCode)
                val navController = this.fragment.findNavController()
                val bundle = Bundle()
                // navigate only when the action exists on the current destination
                if(navController.currentDestination?.getAction(R.id.chatFragment) != null) {
                    navController.navigate(
                        R.id.chatFragment,
                        bundle,
                        null,
                    )
                }
            }
            else -> {
                // The add-contact control is visible only when the chat has no active participant.
                val empty = (value as ChatInfo).hasActiveParticipant().not()
                this.fragment.binding2!!.root.setAddContactVisible(empty)
            }
        }

        return Unit
    }
}
