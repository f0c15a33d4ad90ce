/*
 * Routes RxJava emissions from the voicemail screen to one action, picked once by the kind passed
 * at construction. Depending on the kind, accept forwards values to the fragment's view model
 * relays or status updates, moves the list or hides the badge, or logs a failed Result and shows
 * an error dialog. Each handler casts its input to the type it expects, so a subscription must
 * pair a kind with the matching stream or the cast throws ClassCastException.
 */
package app.voicemail

import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.desktop.LogLevel
import app.dispatch4.ErrorDialogs
import app.shared.DownloadDialogs
import app.shared.formatErrorMessage
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.util.DownloadableItemType
import com.telvafen.syronor.voicemails.VoicemailsFragment
import com.telvafen.widget.SearchLayoutView
import io.reactivex.rxjava3.functions.Consumer

class VoicemailsEventHandler(
  val fragment: VoicemailsFragment,
  val kind: Int
) : Consumer<Any> {

  /**
   * Any kind outside 0 to 12, negative ones included, falls through to handleDeleteResult.
   */
  override fun accept(t: Any) = when (kind) {
    0 -> callBack(t)
    1 -> markHeard(t)
    2 -> markUnheard(t)
    3 -> handleHeardResult(t)
    4 -> requestDelete(t)
    5 -> handleDownloadResult(t)
    6 -> updateSearchQuery(t)
    7 -> loadNextPage(t)
    8 -> scrollToNewItems(t)
    9 -> handleScrollState(t)
    10 -> updateDeleteButton(t)
    11 -> clearSelection(t)
    12 -> forwardSelection(t)
    else -> handleDeleteResult(t)
  }

  private fun callBack(t: Any?) {
    val voicemailListItem = t as VoicemailListItem
    fragment.desktopActivity().dialNumber(voicemailListItem.callerId, voicemailListItem.callerName)
  }

  private fun markHeard(t: Any?) {
    val id = t as Int
    fragment.viewModel.updateStatus(id, true)
  }

  private fun markUnheard(t: Any?) {
    val id = t as Int
    fragment.viewModel.updateStatus(id, false)
  }

  private fun handleHeardResult(t: Any?) {
    (t as Result<*>).exceptionOrNull()?.let { throwable ->
      val logger = fragment.logger
      // The message is written only when the logger's configured level is at or below Error. The
      // error dialog is shown either way.
      if (logger.logLevel <= LogLevel.Error) {
        logger.writer.write(LogLevel.Error, fragment.logTag, formatErrorMessage(throwable, "Failed to mark/unmark as heard", false))
      }
      ErrorDialogs.showError(fragment, throwable, false)
    }
  }

  private fun requestDelete(t: Any?) {
    val item = t as VoicemailListItem
    fragment.viewModel.deleteRelay.onNext(item)
  }

  /**
   * On success the item must be non-null or !! throws, and after the download dialog is shown the
   * voicemail is marked heard through updateStatus(id, true). On failure the error is logged and
   * shown the same way as in the other result handlers.
   */
  private fun handleDownloadResult(t: Any?) {
    (t as Result<Pair<VoicemailListItem?, Uri>>).fold(
      onSuccess = { (listItem, uri) ->
        val voicemail = listItem!!
        val callerId = voicemail.callerId.let {
          val callerName = voicemail.callerName
          // The caption puts the caller name before the caller id only when a name exists: name
          // Sales with id 200 gives "Sales, 200", and an empty name gives just "200".
          if (callerName.isNotEmpty()) {
            callerName + ", " + it
          } else {
            it
          }
        }
        DownloadDialogs.show(
          fragmentManager = fragment.childFragmentManager,
          caption = callerId,
          startTimeDuration = voicemail.dateTime + ", " + voicemail.duration,
          fileUri = uri,
          iconRes = 2131231214,
          itemType = DownloadableItemType.None,
          recordDuration = -1
        )
        fragment.viewModel.updateStatus(voicemail.id, true)
      },
      onFailure = { throwable ->
        val logger = fragment.logger
        if (logger.logLevel <= LogLevel.Error) {
          logger.writer.write(LogLevel.Error, fragment.logTag, formatErrorMessage(throwable, "Failed to download a voicemail", false))
        }
        ErrorDialogs.showError(fragment, throwable, false)
      }
    )
  }

  private fun updateSearchQuery(t: Any?) {
    val query = t as String
    fragment.viewModel.searchQuery.onNext(query)
  }

  private fun loadNextPage(t: Any?) {
    t as Unit
    fragment.viewModel.loadRelay.onNext(Unit)
  }

  private fun scrollToNewItems(t: Any?) {
    t as Unit
    val logger = fragment.logger
    if (logger.logLevel <= LogLevel.Debug) {
      logger.writer.write(LogLevel.Debug, fragment.logTag, "Clicked the new items badge")
    }
    // binding!! throws if the fragment's view binding is null, so this handler can only run while
    // the view exists. It then scrolls the list back to its first position.
    val binding = fragment.binding!!
    (binding.extra as RecyclerView).layoutManager?.scrollToPosition(0)
  }

  private fun handleScrollState(t: Any?) {
    val state = t as Int
    // The badge is hidden only once scrolling comes to rest. Dragging and settling states leave it
    // as it is.
    if (state == RecyclerView.SCROLL_STATE_IDLE) {
      val logger = fragment.logger
      if (logger.logLevel <= LogLevel.Verbose) {
        logger.writer.write(LogLevel.Verbose, fragment.logTag, "Scrolled up, hiding the new items badge")
      }
      val binding = fragment.binding!!
      (binding.lblNewVoiceMails as TextView).visibility = View.GONE
    }
  }

  /**
   * The delete button is visible while at least one id is in the set, with the non-empty flag
   * turned into a visibility by ErrorDialogs.toVisibility.
   */
  private fun updateDeleteButton(t: Any?) {
    val ids = t as Set<*>
    val binding = fragment.binding!!
    (binding.value as SearchLayoutView).deleteButton.visibility = ErrorDialogs.toVisibility(!ids.isEmpty())
  }

  private fun clearSelection(t: Any?) {
    // The pair's contents are never read: its arrival alone clears the selection.
    t as Pair<*, *>
    fragment.selectionTracker.clearSelection()
  }

  private fun forwardSelection(t: Any?) {
    val ids = t as Set<Int>
    fragment.viewModel.callbackRelay.onNext(ids)
  }

  private fun handleDeleteResult(t: Any?) {
    (t as Result<*>).exceptionOrNull()?.let { throwable ->
      val logger = fragment.logger
      if (logger.logLevel <= LogLevel.Error) {
        logger.writer.write(LogLevel.Error, fragment.logTag, formatErrorMessage(throwable, "Failed to delete", false))
      }
      ErrorDialogs.showError(fragment, throwable, false)
    }
  }
}
