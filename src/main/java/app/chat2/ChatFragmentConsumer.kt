/*
 * Handles emissions from the chat screen's Rx streams, with one branch per caseIndex and the
 * emitted value cast to the type that branch expects. The branches update views on the binding,
 * push new values into view-model subjects (payload, attachments, composer, refresh), log and show
 * errors, or navigate and open dialogs. Many branches dereference binding with !!, so those need
 * the view to exist when the value arrives. Any index above 28 treats the value as a Throwable.
 */
package app.chat2

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import navigation.TwoButtonsDialogFragmentArgs
import app.dispatch4.ErrorDialogs
import app.dispatch4.Quintuple
import app.media.ActiveMediaState
import app.media.IdleMediaState
import app.media2.RecordAction as MediaAction
import app.media.MediaState
import com.telvafen.syronor.R
import com.telvafen.syronor.chats.ChatFragment
import com.telvafen.syronor.util.ui.TwoButtonsDialogFragment
import com.telvafen.widget.UserImageData
import java.util.Optional
import chat.NumberAction as IPhoneMenu
import app.chat2.DialNumber as PhoneToOpen
import app.chat2.AddToPhonebook as ContactForEditing
import app.chat2.CopyNumber as NumberToCopy
import app.chat2.SmsAddress as PhoneMenuDataForMessage
import io.reactivex.rxjava3.functions.Consumer

/**
 * The single accept method switches on caseIndex; the cast in each branch throws if a stream emits
 * a different type.
 */
@Suppress("UNCHECKED_CAST")
class ChatFragmentConsumer(
    private val fragment: ChatFragment,
    private val caseIndex: Int
) : Consumer<Any> {
    override fun accept(p1: Any) {
        when (caseIndex) {
            0 -> {
                fragment.handleChatUpdate()
            }

            1 -> {
                fragment.binding!!.loadingView.visibility = View.GONE
            }

            2 -> {
                val it = p1 as Throwable
                fragment.logger.e(fragment.logTag, it, "Failed to view the file")
                ErrorDialogs.showError(fragment, it, false)
            }

            3 -> {
                fragment.logger.e(fragment.logTag, "failed to mark messages as read")
            }

            4 -> {
                val ids = p1 as Set<Int>
                // With an empty id set nothing is logged or updated.
                if (ids.isNotEmpty()) {
                    val store = fragment.viewModel.messagesState
                    // The logged total is read before the update, so it is the count of messages
                    // as they stand before marking.
                    fragment.logger.d(fragment.logTag) { "updated messages (after read), total ${fragment.viewModel.messagesState.messages.size}" }

                    // updateMatching's result decides the refresh, so the list is redrawn only
                    // when it returns true.
                    if (store.updateMatching(ids) { message -> message.markedAsRead() }) {
                        fragment.refreshMessages()
                    }
                }
            }

            5 -> {
                val (number, canEditContact) = p1 as Pair<String, Boolean>
                val chatSettings = fragment.viewModel
                val s = chatSettings.logTag
                val asserts = chatSettings.asserts
                // This check runs before contextMenuItems is written.
                asserts.assertMainThread(s, "phone menu preparation")
                // The menu order is dial first, then add-to-phonebook only when canEditContact is
                // true, then copy, then message; for example, false gives three items.
                val listBuilder = mutableListOf<IPhoneMenu>(PhoneToOpen(number))
                if (canEditContact) {
                    listBuilder += ContactForEditing(number)
                }
                listBuilder += NumberToCopy(number)
                listBuilder += PhoneMenuDataForMessage(number)
                chatSettings.contextMenuItems = listBuilder
                // When the fragment has no activity, the items are stored but no menu opens.
                fragment.activity?.openContextMenu(fragment.contextMenuView)
            }

            6 -> {
                val it = p1 as String
                fragment.desktop().openLink(it)
            }

            7 -> {
                val it = p1 as String
                fragment.clipboardService.copyText(it)
            }

            8 -> {
                val number = p1 as String
                ErrorDialogs.navigate(
                    fragment.findNavController(),
                    ChatToAddContactAction().setNumber(number),
                    null
                )
            }

            9 -> {
                fragment.refreshMessages()
            }

            10 -> {
                fragment.handleChatUpdate()
            }

            11 -> {
                fragment.viewModel.listState.refresh.onNext(Unit)
            }

            12 -> {
                val chat = p1 as Chat
                ErrorDialogs.navigate(
                    fragment.findNavController(),
                    ChatToTransferArgs(
                        chat.id,
                        chat.isScheduled && !chat.isVisited
                    ),
                    null
                )
            }

            13 -> {
                val (_, isAPIhigh, chooseEnabled) = p1 as Triple<*, Boolean, Boolean>
                // The checks run in order, so with both flags false only the Android version
                // message appears.
                if (!isAPIhigh) {
                    ErrorDialogs.showMessage(fragment, R.string.devices_android_version_not_supported)
                } else if (!chooseEnabled) {
                    ErrorDialogs.showMessage(fragment, R.string.settings_chat_save_enabled)
                } else {
                    try {
                        // The MIME pattern passed to launch accepts any file type; a failure to
                        // launch is logged and shown as a message rather than thrown.
                        fragment.pickFile.launch("*/*")
                    } catch (e: Exception) {
                        fragment.logger.e(fragment.logTag, e, "chooseFiles error")
                        ErrorDialogs.showMessage(fragment, R.string.error_choose_files)
                    }
                }
            }

            14 -> {
                val it = p1 as Throwable
                fragment.logger.e(fragment.logTag, it, "Failed to take photo")
                ErrorDialogs.showError(fragment, it, false)
            }

            15 -> {
                val option = p1 as Optional<ChatPayload>
                val payload = if (option.isPresent) option.get() else null
                val isScheduledPayload =
                    payload != null && (payload is ScheduledPayload || payload is RestoredPayload)

                val editMessage =
                    if (option.isPresent) option.get() as? EditMessage else null

                // An EditMessage counts as private only when isPrivate is exactly true; a null
                // editMessage gives false.
                val isEditPm = editMessage?.isPrivate == true
                val labelHintTranslationResId =
                    if (isScheduledPayload || isEditPm) R.string.text else R.string.add_a_message_and_press_enter
                fragment.binding!!.messageInput.setHint(labelHintTranslationResId)
            }

            16 -> {
                val (isScheduledMessage, option, mediaState, isReplyMessage, showUnsupported) = p1 as Quintuple<Boolean, Optional<ChatPayload>, app.media2.VoiceNoteMode, Boolean, Boolean>
                val payload2 = if (option.isPresent) option.get() else null
                // No payload, or an EmptyPayload, both count as finished loading.
                val firstLoadFinished =
                    payload2 == null || payload2 is EmptyPayload
                // Attach and photo are shown only when the message isn't scheduled, loading is
                // finished and media is Idle; for example, during recording with no payload both
                // are hidden.
                val enableSendBtn =
                    !isScheduledMessage && firstLoadFinished && mediaState == app.media2.Idle

                fragment.binding!!.attachButton.visibility =
                    if (enableSendBtn) View.VISIBLE else View.GONE
                fragment.binding!!.photoButton.visibility =
                    if (enableSendBtn) View.VISIBLE else View.GONE

                // The extra action additionally needs a reply message and showUnsupported, so it
                // is never visible when the attach button is hidden.
                fragment.binding!!.extraActionButton.visibility =
                    if (enableSendBtn && isReplyMessage && showUnsupported) View.VISIBLE
                    else View.GONE

                // Any one condition shows the send button: a scheduled message, a scheduled or
                // restored payload, or media that is not Idle.
                val enableKeyboard =
                    isScheduledMessage || payload2 is ScheduledPayload || payload2 is RestoredPayload || mediaState != app.media2.Idle
                fragment.binding!!.sendButton.visibility =
                    if (enableKeyboard) View.VISIBLE else View.GONE
            }

            17 -> {
                val clearMsgPayload = p1 as Boolean
                // When the flag is true, the input text, the payload and the media action are
                // cleared together; the send button is re-enabled whatever the flag.
                if (clearMsgPayload) {
                    val clearString = ""
                    fragment.binding!!.messageInput.setText(clearString)
                    fragment.viewModel.payload.onNext(Optional.empty<Any>())
                    fragment
                        .mediaViewModel
                        .actions
                        .onNext(MediaAction.Finish)
                }
                fragment.binding!!.sendButton.isEnabled = true
            }

            18 -> {
                val clearMsgPayload = p1 as Boolean
                if (clearMsgPayload) {
                    // Clearing pushes an empty list paired with false; nothing is pushed when the
                    // flag is false.
                    fragment.viewModel.attachments.onNext(emptyList<Any>() to false)
                }
            }

            19 -> {
                val (_, option) = p1 as Pair<*, Optional<ChatPayload>>
                val payload = if (option.isPresent) option.get() else null
                // A RestoredPayload restores its primary part; any other payload, or none, clears
                // the payload.
                if (payload is RestoredPayload) {
                    fragment.viewModel.payload.onNext(Optional.of(payload.primary))
                } else {
                    fragment.viewModel.payload.onNext(Optional.empty<Any>())
                }
            }

            20 -> {
                val composer = fragment.viewModel.composer
                composer.text.onNext("")
                // An index of -1 is pushed together with empty text to reset the composer.
                composer.selectedIndex.onNext(-1)
                fragment.viewModel.payload.onNext(Optional.empty<Any>())
            }

            21 -> {
                val (_, option) = p1 as Pair<*, Optional<ChatPayload>>
                val payload = if (option.isPresent) option.get() else null
                if (payload is RestoredPayload) {
                    // The branch mirrors index 19 but restores the secondary part, which must not
                    // be null or the !! throws.
                    fragment.viewModel.payload.onNext(Optional.of<Any>(payload.secondary!!))
                } else {
                    fragment.viewModel.payload.onNext(Optional.empty<Any>())
                }
            }

            22 -> {
                val data = p1 as UserImageData
                fragment.binding!!.imgChatAvatar.setImageData(data, false)
            }

            23 -> {
                val data = p1 as Chat
                val contact = data.blockableContact()
                // Chats without a blockable contact show no dialog.
                if (contact != null) {
                    val dialog = TwoButtonsDialogFragment(true)
                    // The request key and BLOCK_NUMBER_KEY are the strings a result listener must
                    // use to receive the confirmation and read the number.
                    dialog.arguments = TwoButtonsDialogFragmentArgs.Builder("CONFIRM_BLOCK_NUMBER_REQUEST_KEY")
                        .setNegativeBtn(R.string.not_save_changes)
                        .setPositiveBtn(R.string.yes)
                        .setMessage(R.string.do_you_want_to_block_number)
                        .setData(
                            bundleOf(
                                "BLOCK_NUMBER_KEY" to contact.number
                            )
                        )
                        .build()
                        .toBundle()
                    // The dialog is shown on the child fragment manager without a tag.
                    dialog.show(fragment.childFragmentManager, null)
                }
            }

            24 -> {
                val (number, displayName) = p1 as Pair<String, String>
                fragment.desktop().makeCall(number, displayName)
            }

            25 -> {
                val e = p1 as Throwable
                // The user sees a fixed message and the throwable is only logged.
                ErrorDialogs.showMessage(fragment, R.string.error_call_to_number)
                fragment.logger.e(fragment.logTag, e, "failed to call")
            }

            26 -> {
                val e = p1 as Throwable
                ErrorDialogs.showMessage(fragment, R.string.conference_error)
                fragment.logger.e(fragment.logTag, e, "failed to initiate a conference")
            }

            27 -> {
                val numbers = p1 as List<String>
                ErrorDialogs.navigate(
                    fragment.findNavController(),
                    ChatToScheduleArgs(numbers.toTypedArray()),
                    null
                )
            }

            28 -> {
                val it = p1 as Throwable
                // Unlike index 2, index 14 and the else branch, this branch passes true as the
                // last argument to showError.
                ErrorDialogs.showError(fragment, it, true)
            }

            else -> {
                val it = p1 as Throwable
                ErrorDialogs.showError(fragment, it, false)
            }

        }
    }
}

/** Opens [url] in the app the system picks for it. */
internal fun com.telvafen.syronor.DesktopFragmented.openLink(url: String) =
    startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)))

/** Calls [number], shown as [name], through the dialer. */
internal fun com.telvafen.syronor.DesktopFragmented.makeCall(number: String, name: String) = placeCall(number, name, false)
