/*
 * Turns presence view model events into side effects or results, with the behaviour chosen by the
 * mode number given at construction. Modes 0 and 1 take a Throwable and log it at error level
 * under the view model's tag, but only when the logger's minimum level admits errors. Mode 2 takes
 * a PresenceItem, looks up the chat for its number and bridge, and wraps the mapped chat as a
 * result. Any other mode takes an (item, selected) pair and sends a favourites insert or delete
 * request. The RxJava apply only casts what invoke returns, so it fits only the modes that return
 * a SingleSource.
 */
package app.presence

import app.chat.ChatMappers
import app.conversations.ChatLookup
import app.desktop.LogLevel
import app.util.RxUtils
import app.support.LogFormat
import app.support.PresenceFormat
import com.telvafen.myphone.proto.ActionType
import com.telvafen.myphone.proto.RequestUpdateFavorites

class PresenceCallbacks(
    private val presenter: PresenceViewModel,
    private val mode: Int
) : (Any?) -> Any, io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.SingleSource<Any>> {

    /** Kinds 2 and 3 as RxJava steps: each gives the result of the lookup or the favourite update. */
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): io.reactivex.rxjava3.core.SingleSource<Any> =
        invoke(value) as io.reactivex.rxjava3.core.SingleSource<Any>

    override fun invoke(value: Any?): Any {
        return when (mode) {
            0 -> {
                val error = value as Throwable
                val vm = presenter
                val logger = vm.logger
                val tag = vm.tag
                // The message is formatted only when it would be written, so an error below the
                // logger's level costs only this comparison.
                if (logger.minLevel <= LogLevel.Error) {
                    val message = LogFormat.describe(error, "group filter saving stream failed", true)
                    logger.sink.log(LogLevel.Error, tag, message)
                }
                Unit
            }

            1 -> {
                val error = value as Throwable
                val vm = presenter
                val logger = vm.logger
                val tag = vm.tag
                if (logger.minLevel <= LogLevel.Error) {
                    val message = LogFormat.describe(error, "data stream failed", true)
                    logger.sink.log(LogLevel.Error, tag, message)
                }
                Unit
            }

            2 -> {
                val item = value as PresenceItem
                val presencePresenter = presenter.presenter
                val address = PresenceFormat.address(item.number, item.bridge)
                RxUtils.toResult(
                    ChatLookup.findChat(presencePresenter.chatRepository, address).map(ChatMappers(10, item))
                )
            }

            else -> {
                // Any other mode needs a Pair whose first element is a PresenceItem and whose
                // second is a Boolean; anything else fails here with a ClassCastException.
                val pair = value as Pair<*, *>
                val item = pair.first as PresenceItem
                val selected = pair.second as Boolean
                val isFavorite: Boolean = selected
                val service = presenter.presenter.presenceService as PresenceService
                val number = item.number
                val request = RequestUpdateFavorites.newBuilder()
                    .setAction(if (isFavorite) ActionType.Inserted else ActionType.Deleted)
                    .setNumber(number)
                    .build()
                val response = service.myPhoneController.sendRequest(request)
                // ignoreElement drops the server's reply. On completion the result carries the
                // original pair, so the subscriber knows which member and which choice went
                // through.
                RxUtils.toResultWith(response.ignoreElement(), Pair(item, selected))
            }
        }
    }
}
