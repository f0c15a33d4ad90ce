/*
 * Consumes values for the transfer-chat screen, choosing by index. Indices 0 and 1 push items and
 * the selection into the ContactList payload. Indices 2 to 4 forward the filter text, a confirm
 * and a contact selection to the view model. Index 5 handles a finished transfer, and any other
 * index handles a transfer error.
 */
package app.chat2

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.desktop.LogLevel
import app.dispatch4.ErrorDialogs
import com.telvafen.syronor.R
import com.telvafen.syronor.chats.TransferChatFragment
import com.telvafen.syronor.contacts.ContactList
import com.telvafen.syronor.contacts.ContactListData
import com.telvafen.syronor.contacts.ImmutableContact
import app.shared.formatErrorMessage
import io.reactivex.rxjava3.functions.Consumer

internal class TransferChatCallback(val fragment: TransferChatFragment, val index: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when(this.index) {
            0 -> {
                // The binding payload must be a ContactList and binding must be set; otherwise the
                // cast or the !! throws.
                val oldItems = (this.fragment.binding!!.payload as ContactList)
                oldItems.setItems(value as ContactListData)
            }
            1 -> {
                val oldSelection = (this.fragment.binding!!.payload as ContactList)
                // The value must be a list of selected participants; its element type is not
                // checked when cast.
                oldSelection.setSelection(value as List<app.contacts2.SelectedParticipant>)
            }
            2 -> {
                this.fragment.viewModel.filter(value as String)
            }
            3 -> {
                // The value is ignored; any emission confirms the transfer.
                this.fragment.viewModel.confirm()
            }
            4 -> {
                this.fragment.viewModel.selectContacts(value as List<ImmutableContact>)
            }
            5 -> {
                // The success message is logged only at Info level or lower, but the message and
                // navigation below always run.
                if (this.fragment.logger.level <= LogLevel.Info) run {
                    var _logger = this.fragment.logger
                    _logger.sink.log(LogLevel.Info, this.fragment.logTag, "transfer - done")
                }

                // The message id is passed through as given.
                ErrorDialogs.showMessage(
                    this.fragment,
                    2132018567,
                )
                // The navigation bundle is empty; the chat list (the graph's favoritesFragment action
                // from this screen) gets no arguments.
                val controller = this.fragment.findNavController()
                val bundle = Bundle()
                // navigate only when the action exists on the current destination
                if(controller.currentDestination?.getAction(R.id.favoritesFragment) != null) {
                    controller.navigate(
                        R.id.favoritesFragment,
                        bundle,
                        null,
                    )
                }
            }
            else -> {
                val throwable = value as Throwable
                // Logging depends on the Error level, but the error dialog below is shown
                // regardless of that level.
                if (this.fragment.logger.level <= LogLevel.Error) {
                    var _logger = this.fragment.logger
                    // The error is formatted with the "transfer error" label before it is written.
                    _logger.sink.log(LogLevel.Error, this.fragment.logTag, formatErrorMessage(
                        throwable,
                        "transfer error",
                        false,
                    ))
                }

                // This call passes false as its third argument, where the participants screen
                // passes true.
                ErrorDialogs.showError(
                    this.fragment,
                    throwable,
                    false,
                )
            }
        }
    }

}
