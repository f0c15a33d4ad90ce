/*
 * Reacts to values from ChooseProviderFragment's streams, and kind, fixed at construction, picks
 * the branch. Kind 0 replaces the adapter's provider list, kind 1 turns a picked provider into a
 * CreateSmsRequest, and any other kind handles the Int Result of that request.
 */
package app.chatlist

import androidx.navigation.fragment.findNavController
import app.desktop.LogLevel
import app.shared.ErrorHandler
import app.shared.ImageDialogs
import app.shared.formatErrorMessage as formatThrowable
import com.telvafen.syronor.chatlist.ChooseProviderFragment
import com.telvafen.widget.UserImageData
import io.reactivex.rxjava3.functions.Consumer

// Callbacks of ChooseProviderFragment; kind picks which one this instance is.
class ChatListConsumer2(private val fragment: ChooseProviderFragment, private val kind: Int) : Consumer<Any> {

  override fun accept(value: Any) {
    when (kind) {
      0 -> {
        val adapter = fragment.adapter!!
        // The list is replaced whole, so every row is redrawn.
        adapter.items = value as List<ProviderItem>
        adapter.notifyDataSetChanged()
      }
      1 -> {
        val item = value as ProviderItem
        fragment.viewModel.requests.onNext(CreateSmsRequest(fragment.args.number, item.bridge))
      }
      else -> {
        (value as Result<Int>).fold(
          {
            // On success the Int goes to the image dialog along with the args' name.
            ImageDialogs.configureImageDialog(fragment.findNavController(), it, fragment.args.name, UserImageData.EmptyCircle)
          }, {
            val logger = fragment.log
            // Formatting the error is skipped unless Error is logged.
            if (logger.minLevel <= LogLevel.Error) {
              logger.sink.write(LogLevel.Error, fragment.logTag, formatThrowable(it, "create SMS failed", false))
            }
            ErrorHandler.handle(fragment, it)
          }
        )
      }
    }
  }
}
