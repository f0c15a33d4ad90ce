/*
 * Turns values emitted to a chat screen's subscriptions into screen updates, navigation and
 * dialogs. One class serves every callback. Each instance holds a fixed case index, and invoke
 * casts its argument to the type that case expects before acting on the fragment, so a value of
 * another type throws ClassCastException. Case 7 returns an Observable for the caller to subscribe
 * to, and every other case returns Unit. Several cases end by clearing the fragment's selection
 * tracker, which resets the selection that case 8 renders.
 */
package app.chat2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.media3.ui.PlayerView
import androidx.navigation.fragment.findNavController
import app.desktop.LogLevel
import app.desktop.getDesktopActivity
import app.dialog.DialogResult
import app.dispatch2.MultiTaskRunner
import app.dispatch3.DispatchHolder
import app.dispatch4.ErrorDialogs
import app.dispatch4.ShareData
import app.media2.ChatVideoViewModel
import app.media2.RecordAction
import app.shared.formatErrorMessage
import app.util.ParticipantTypeMapper
import com.telvafen.syronor.R
import com.telvafen.syronor.chatlist.MessagesToForward
import com.telvafen.syronor.chats.ChatFragment
import io.reactivex.rxjava3.core.Completable
import java.util.Optional
import kotlin.jvm.internal.Lambda

/**
 * caseIndex is fixed at construction and picks one branch of invoke. Extending Lambda with arity 1
 * and the one-argument function type lets an instance be passed where a Kotlin (Any?) -> Any
 * function is expected.
 */
class ChatFragmentCallbacks(
    val fragment: ChatFragment,
    val caseIndex: Int,
) : Lambda<Any>(1), (Any?) -> Any {

    override fun invoke(nextItem: Any?): Any {
        when (caseIndex) {
            0 -> {
                // An empty Optional gives a null type, which hides both the call and conference
                // layouts. At most one of the two can be visible, because the type equals at most
                // one of the two values.
                val params = nextItem as Optional<*>
                val type = if (params.isPresent) params.get() else null
                fragment.binding.ltCall.visibility =
                    if (type == CallType.RegularCall) View.VISIBLE else View.GONE
                fragment.binding.ltConference.visibility =
                    if (type == CallType.Conference) View.VISIBLE else View.GONE
            }
            1 -> {
                val exception = nextItem as Throwable
                val logger = fragment.logger
                // The level check runs before formatErrorMessage, so no message is built when
                // Error logging is filtered out.
                if (logger.minLevel <= LogLevel.Error) {
                    logger.sink.log(
                        LogLevel.Error,
                        fragment.logTag,
                        formatErrorMessage(exception, "download subscription died", true)
                    )
                }
            }
            2 -> {
                val throwable = nextItem as Throwable
                val logger = fragment.logger
                // This is the same gate as case 1; only the message text differs.
                if (logger.minLevel <= LogLevel.Error) {
                    logger.sink.log(
                        LogLevel.Error,
                        fragment.logTag,
                        formatErrorMessage(throwable, "view file subscription died", true)
                    )
                }
            }
            3 -> {
                // Only the second element of the pair is used. myParticipant decides between
                // opening that participant's contact badge and taking the fragment's self action.
                val (_, chatInfo) = nextItem as Pair<*, ChatInfo>
                val participant = chatInfo.myParticipant
                if (participant != null) {
                    // The mapped participant type travels with the contact into the badge action.
                    val mapping = ParticipantTypeMapper.map(participant)
                    val nav = ChatToContactBadgeAction(participant.contact, mapping)
                    ErrorDialogs.navigateSafe(fragment.findNavController(), nav, null)
                } else {
                    val navController = fragment.findNavController()
                    val args = Bundle()
                    // navigate only if the current destination knows the action
                    if (navController.currentDestination?.getAction(R.id.action_chatFragment_self) != null) {
                        navController.navigate(R.id.action_chatFragment_self, args, null)
                    }
                }
            }
            4 -> {
                val chatInfo = nextItem as ChatInfo
                val viewModel = fragment.desktopService
                // On every emission the chat id is recorded in knownDestinations and its
                // notification is cleared, before the title is set.
                viewModel.knownDestinations.add(chatInfo.id)
                fragment.notificationManager.clearNotification(chatInfo.id)
                fragment.binding.titleView.text = chatInfo.displayName.value
                // Input stays enabled when the chat has no active participant or when
                // isActiveForeign is set. For example, an active participant with isActiveForeign
                // false disables input.
                fragment.setInputEnabled(!chatInfo.hasActiveParticipant() || chatInfo.isActiveForeign)
            }
            5 -> {
                val event = nextItem as ChatEvent
                // Only join and leave events show a message; every other event is ignored.
                when (event) {
                    is ChatJoinedEvent -> ErrorDialogs.showMessage(fragment, R.string.chat_presenter_while_chat_joined)
                    is ChatLeftEvent -> ErrorDialogs.showMessage(fragment, R.string.chat_presenter_while_chat_left)
                    else -> {}
                }
            }
            6 -> {
                val progress = nextItem as String
                fragment.binding.statusView.text = progress
            }
            7 -> {
                val result = nextItem as DialogResult
                val holder = DispatchHolder(fragment)
                // A title resource of 0 gives an empty title without a getString lookup. The
                // message resource is always resolved.
                val runner = MultiTaskRunner(holder, 10, ui.MessageDialogState(result.titleRes.takeIf { it != 0 }?.let(fragment::getString).orEmpty(), fragment.getString(result.messageRes)))
                // Completable.create defers the runner until subscription, so nothing is shown
                // until the caller subscribes to the returned Observable.
                return Completable.create(runner).toObservable<Any>()
            }
            8 -> {
                // Recomputes the visible action buttons from the selected ids and canAct. For
                // example, ids {5} with canAct true, where row 5 is the user's own undeleted
                // TextMessageItem with text, show copy, edit, delete and delete-all but not
                // download.
                val (selectedIds, canAct) = nextItem as Pair<Set<Int>, Boolean>
                val isEmpty = selectedIds.isEmpty()
                // the selected message, if exactly one is selected
                val singleId = selectedIds.singleOrNull()
                // With zero or several ids no single message is resolved, so copy, download, edit
                // and delete stay hidden. For example, ids {3, 5} can show only delete-all.
                val message = if (singleId != null) {
                    fragment.messagesPresenter.messageRows.firstOrNull { it.id == singleId }
                } else {
                    null
                }
                val info = message?.info
                val isCopyable = info != null && !info.text.isNullOrEmpty() && !info.isDeleted
                var isDownloadable = false
                if (canAct) {
                    val msg = message
                    // Documents and images count as downloadable only once their file state is
                    // ready. A row of any type not listed here throws.
                    isDownloadable = when {
                        msg == null -> false
                        msg is DocumentMessage -> msg.file.state.isReady()
                        msg is ImageMessage -> msg.file.state.isReady()
                        msg is ChatActionBase || msg is ChatEntry -> true
                        msg is TextMessageItem -> false
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                // Edit needs the user's own message, while delete accepts anyone's. Both also need
                // canAct and a message that is not deleted.
                val isEditable = canAct && info != null && info.isMine && !info.isDeleted
                val isDeletable = canAct && info != null && !info.isDeleted
                // every selected message is own and not deleted
                val isAllOwn = canAct && selectedIds.all { sel ->
                    val item = fragment.messagesPresenter.messageRows.firstOrNull { it.id == sel }
                    // An id with no matching row, or a row that is not own or is deleted, makes
                    // isAllOwn false.
                    item != null && item.info.isMine && !item.info.isDeleted
                }
                // An empty selection swaps the list container for the empty view.
                fragment.binding.listContainer.visibility = if (!isEmpty) View.VISIBLE else View.GONE
                fragment.binding.emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
                fragment.binding.copyButton.visibility = if (isCopyable) View.VISIBLE else View.GONE
                fragment.binding.downloadButton.visibility = if (isDownloadable) View.VISIBLE else View.GONE
                fragment.binding.editButton.visibility = if (isEditable) View.VISIBLE else View.GONE
                fragment.binding.deleteButton.visibility = if (isDeletable) View.VISIBLE else View.GONE
                fragment.binding.deleteAllButton.visibility = if (isAllOwn) View.VISIBLE else View.GONE
            }
            9 -> {
                val tracker = fragment.selectionTracker
                tracker.clearSelection()
            }
            10 -> {
                // The id set must be non-null here. The forward destination receives every
                // selected id, and the selection is cleared afterwards.
                val (_, ids) = nextItem as Pair<*, Set<Int>?>
                val selected = ids!!
                val navController = fragment.findNavController()
                val msgIds = MessagesToForward(selected)
                ErrorDialogs.navigateSafe(navController, ChatToChatSelectorAction(msgIds), null)
                val tracker = fragment.selectionTracker
                tracker.clearSelection()
            }
            11 -> {
                val (_, ids) = nextItem as Pair<*, Set<Int>>
                // Sharing takes a single selected id only. With zero or several ids the selection
                // is just cleared.
                if (ids.size == 1) {
                    val single = ids.first()
                    fragment.messagesPresenter.shareMessageIds.onNext(single)
                }
                val tracker = fragment.selectionTracker
                tracker.clearSelection()
            }
            12 -> {
                val result = nextItem as Result<ShareData>
                // A failed Result shows the error dialog. A successful one builds a send intent
                // from the ShareData.
                val exception = result.exceptionOrNull()
                if (exception == null) {
                    val data = result.getOrNull() as ShareData
                    val tag = fragment.logTag
                    val fileUri = data.fileUri
                    try {
                        val logger = fragment.logger
                        if (logger.minLevel <= LogLevel.Verbose) {
                            logger.sink.log(LogLevel.Verbose, tag, "share $data")
                        }
                        val intent = Intent().apply {
                            action = Intent.ACTION_SEND
                            // a text's share carries the text, a file's its stream
                            if (fileUri == null) {
                                putExtra(Intent.EXTRA_TEXT, data.text)
                                setTypeAndNormalize(data.mimeType)
                            } else {
                                putExtra(Intent.EXTRA_STREAM, fileUri)
                                setDataAndTypeAndNormalize(fileUri, data.mimeType)
                            }
                            // This lets the chosen receiver read the content URI carried in the
                            // intent.
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }
                        // The chooser is titled with the file name. If no app can take the intent,
                        // the catch logs the failure and shows a message in place of the activity.
                        fragment.startActivity(Intent.createChooser(intent, data.fileName))
                    } catch (anfe: ActivityNotFoundException) {
                        val logger = fragment.logger
                        if (logger.minLevel <= LogLevel.Error) {
                            logger.sink.log(LogLevel.Error, tag, formatErrorMessage(anfe, "shareFile failed", false))
                        }
                        ErrorDialogs.showMessage(fragment, R.string.chat_while_no_activity)
                    }
                } else {
                    ErrorDialogs.showError(fragment, exception, false)
                }
            }
            13 -> {
                val (_, ids) = nextItem as Pair<*, Set<Int>?>
                // Only the first selected id is used. The selection is cleared only after text is
                // copied, so a missing row or null text keeps it.
                val itemId = ids!!.firstOrNull()
                if (itemId != null) {
                    // The row is looked up in messagesState.items rather than messageRows as in
                    // case 8.
                    val chatMessage = fragment.messagesPresenter.messagesState.items
                        .firstOrNull { it.id == itemId }
                    if (chatMessage != null) {
                        val text = chatMessage.text
                        if (text != null) {
                            fragment.clipboardService.copy(text)
                            val tracker = fragment.selectionTracker
                            tracker.clearSelection()
                        }
                    }
                }
            }
            14 -> {
                val participant = nextItem as ChatInfo
                // Without myParticipant nothing happens. Otherwise the add-participants action
                // gets this chat's id and that contact's unique identifier as a one-element array.
                val myParticipant = participant.myParticipant
                if (myParticipant != null) {
                    val inviteeId = myParticipant.contact.getUniqueIdentifier()
                    ErrorDialogs.navigateSafe(
                        fragment.findNavController(),
                        ChatToAddParticipantsAction(participant.id, arrayOf(inviteeId)),
                        null
                    )
                }
            }
            15 -> {
                val error = nextItem as Throwable
                ErrorDialogs.showError(fragment, error, true)
            }
            16 -> {
                val result = nextItem as ChatResult
                val resultCode = result.code
                // A code of 0 shows no message; the screen is left either way.
                if (resultCode != 0) {
                    ErrorDialogs.showMessage(fragment, resultCode)
                }
                val navController = fragment.findNavController()
                val args = Bundle()
                // navigate only if the current destination knows the action
                if (navController.currentDestination?.getAction(R.id.action_onHoldFragment_self) != null) {
                    navController.navigate(R.id.action_onHoldFragment_self, args, null)
                }
            }
            17 -> {
                // This matches case 0: the Optional's contents choose which of the call and
                // conference layouts is shown.
                val params = nextItem as Optional<*>
                val type = if (params.isPresent) params.get() else null
                fragment.binding.ltCall.visibility =
                    if (type == CallType.RegularCall) View.VISIBLE else View.GONE
                fragment.binding.ltConference.visibility =
                    if (type == CallType.Conference) View.VISIBLE else View.GONE
            }
            18 -> {
                // Each of the two button states maps to one record action, which is pushed to the
                // media view model's playbackSubject. The when needs no else branch.
                val btnState = nextItem as RecordButtonState
                val playerState = when (btnState) {
                    RecordButtonState.Start -> RecordAction.StopRecord
                    RecordButtonState.Stop -> RecordAction.StartRecord
                }
                fragment.mediaViewModel.playbackSubject.onNext(playerState)
            }
            19 -> {
                val mediaVm = fragment.mediaViewModel
                // DeleteRecord is emitted whatever value is passed in.
                mediaVm.playbackSubject.onNext(RecordAction.DeleteRecord)
            }
            20 -> {
                val error = nextItem as Throwable
                ErrorDialogs.showError(fragment, error, false)
            }
            21 -> {
                val timeText = nextItem as String
                fragment.binding.recordTimeView.recordTime = timeText
            }
            22 -> {
                val params = nextItem as Optional<*>
                val itemOpt = (if (params.isPresent) params.get() else null) as ChatEntry?
                val vmBase = fragment.mediaViewModel
                // hide the fullscreen player and empty its playlist
                val binding = fragment.getDesktopActivity().binding
                (binding.playerView as PlayerView).visibility = View.GONE
                val viewModel = fragment.getDesktopActivity().mainScreenVm
                viewModel.flagSubject.onNext(false)
                val vm = vmBase.videoController as ChatVideoViewModel
                val player = vm.getPlayer()
                player.clearMediaItems()
            }
            23 -> {
                val item = nextItem as ChatEntry
                val vmBase = fragment.mediaViewModel
                val vm = vmBase.videoController as ChatVideoViewModel
                // The entry is wrapped in a present Optional and sent to the video view model's
                // playerSubject.
                vm.playerSubject.onNext(Optional.of(item))
            }
            else -> {
                val error = nextItem as Throwable
                ErrorDialogs.showError(fragment, error, true)
            }
        }
        return Unit
    }
}
