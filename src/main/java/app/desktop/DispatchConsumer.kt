/*
 * Runs one of nineteen unrelated reactions to a received value, picked by caseIndex. In each arm
 * target and arg are cast to what that arm needs, so a mismatched pairing fails with
 * ClassCastException only when accept runs. The arms log results and errors, navigate to chats,
 * show an attachment preview, cache prefetched messages and extension results, and save drafts.
 * Others upload shared files, toggle schedule participants, offer a contact to a call, dial, or
 * mail an ICS cancellation. The private extensions at the end supply the names the arms read, each
 * forwarding to the member that holds it.
 */
package app.desktop

import android.net.Uri
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController

import ui.FileMetadata
import attachments.PreviewLoader

import biweekly.Biweekly
import biweekly.ICalendar
import biweekly.component.VEvent
import biweekly.property.Method
import biweekly.property.Organizer
import biweekly.property.Sequence
import biweekly.property.Status
import biweekly.property.Uid

import app.blf.BlfService as BlfMonitor
import blf.BlfSubscription

import app.call2.CallConnection as Call
import app.call2.CallConnection as CallSession

import com.telvafen.myphone.proto.CalendarServiceType
import com.telvafen.myphone.proto.RequestUpsertScheduledConference
import com.telvafen.syronor.Logger
import com.telvafen.syronor.VideoFragment
import com.telvafen.syronor.chatlist.ChatSelectorFragment
import com.telvafen.syronor.chats.ChatFragment
import com.telvafen.syronor.chats.ShareFragment
import com.telvafen.syronor.chats.upload.FileUploadWorker
import com.telvafen.syronor.conference.ScheduleAddParticipantsFragment
import com.telvafen.syronor.contacts.CommunicationInfo
import com.telvafen.syronor.contacts.ContactList
import com.telvafen.syronor.contacts.ContactsFragment
import com.telvafen.syronor.contacts.ImmutableContact
import com.telvafen.syronor.contacts.search.ContactsSearchFragment
import com.telvafen.util.asserts.Asserts
import com.telvafen.widget.SearchInput
import com.telvafen.widget.UserImageData

import common.FragmentExtensions
import common.LogResultDescription
import ui.FileMetadata as UploadItem

import diagnostics.CountMessage

import dialing.CallRequest as DialRequest

import app.invitation.InvitationIntentBuilder as EmailIntentBuilder

import messaging.AttachmentOrigin
import app.navigation.SwitchToChatDirection as ChatDirection
import com.telvafen.syronor.chats.ChatViewModel
import messaging.ConversationLookup
import app.chat2.ChatDrafts as LocalChatStore
import messaging.MessageRecord
import messaging.MessageRepository

import push.PushUserInfo
import push.PushUserInfoStore

import app.functions.ValueConsumer

import meetings.Organizer as ConferenceOrganizer
import scheduling.IcsInviteSender
import app.conference.schedule.ParticipantFunctions
import app.conference.schedule.itemsList

import selection.ChatTab
import selection.ChatTarget
import selection.ExistingChat
import selection.NewChat

import app.chat.upload.ChatUploadManager as DefaultChatUploadManager

import java.util.Optional
import java.util.concurrent.atomic.AtomicInteger

import app.shared.ChatNavigation
import app.shared.LogHelpers

import app.extensions.SystemExtensionsServiceImpl
import app.contacts2.ContactsLoader as ContactViewModel

import app.util.SelectionUpdates
import app.util.DateParser as UtcDates
import app.callflow.icsUid

// Consumer shared by several call sites; caseIndex selects which behaviour runs.
class DispatchConsumer(val target: Any?, val caseIndex: Int, val arg: Any?) : ValueConsumer<Any?> {

	/**
	 * Fixes caseIndex at 8, so the loader becomes arg and accept logs the received Result with it
	 * as the lazy description.
	 */
	constructor(viewModel: ChatViewModel, loader: () -> Any?) : this(viewModel, 8, loader)

	override fun accept(param1: Any?) {
		when (caseIndex) {
			0 -> {
				val fragment = target as VideoFragment
				val logger = fragment.logger
				// The message, which embeds arg, is built and written only when the logger's
				// minimum level admits Debug; the screen is left either way.
				if (logger.minLevel <= LogLevel.Debug) {
					logger.output.write(LogLevel.Debug, fragment.logTag, "video has been stopped - $arg")
				}
				VideoFragment.onVideoStopped(fragment)
			}
			1 -> {
				// The counter outlives each call. The first value only raises it to 1, and every
				// later value reports, so the second arrival reports with count 2 as an
				// AssertionError logged as a warning through the reporter extension below.
				val count = (target as AtomicInteger).incrementAndGet()
				if (count > 1) {
					val message = CountMessage(count, 4)
					val asserts = arg as Asserts
					val error = AssertionError()
					asserts.reporter.report(error, message.invoke() as String)
				}
			}
			2 -> {
				val error = param1 as Throwable
				val tag = BlfMonitor.TAG
				val logger = target as Logger
				if (logger.minLevel <= LogLevel.Error) {
					// The error text names the simple class name of the subscription's request,
					// followed by "failed" and the throwable's description.
					val text = LogHelpers.describeError(error, "BLF " + (arg as BlfSubscription).request.javaClass.simpleName + " failed", false)
					logger.output.write(LogLevel.Error, tag, text)
				}
			}
			3 -> {
				val chatTarget = target as ChatTarget
				val fragment = arg as ChatSelectorFragment
				// An ExistingChat opens straight away. A NewChat opens the first conversation id
				// of the lookup result. A failed Result, a null lookup, null ids or an empty list
				// leave navigation untouched.
				if (chatTarget is ExistingChat) {
					ChatNavigation.openChat(fragment.findNavController(), chatTarget.conversationId, chatTarget.name, chatTarget.image)
				} else if (chatTarget is NewChat) {
					val lookup = (param1 as Result<*>).getOrNull() as ConversationLookup?
					if (lookup != null) {
						val ids = lookup.conversationIds
						if (ids != null) {
							val first = ids.firstOrNull() as Int?
							if (first != null) {
								ChatNavigation.openChat(fragment.findNavController(), first, chatTarget.name, chatTarget.image)
							}
						}
					}
				} else {
					ChatTab.Chats
				}
			}
			4 -> {
				val fragment = target as ChatFragment
				val logger = fragment.logger
				if (logger.minLevel <= LogLevel.Debug) {
					val view = arg as View
					val text = "onTouch " + view.resources.getResourceEntryName(view.id) + " - " + param1
					logger.output.write(LogLevel.Debug, fragment.logTag, text)
				}
			}
			5 -> {
				val metadata = param1 as FileMetadata
				val fragment = target as ChatFragment
				// Quote and edit panels are hidden first so only the attachment bar shows. The
				// title comes from the received metadata, but the preview loads from arg's uri.
				fragment.hideQuotePanel()
				fragment.hideEditPanel()
				(fragment.binding!!.attachmentBar.container as ConstraintLayout).visibility = View.VISIBLE
				(fragment.binding!!.attachmentBar.title as TextView).text = metadata.fileName
				(fragment.attachmentLoader.value as PreviewLoader).load((arg as UploadItem).uri, AttachmentOrigin, metadata.fileInfo)
			}
			6 -> {
				val repository = target as MessageRepository
				val tag = repository.logTag()
				val logger = repository.logger
				if (logger.minLevel <= LogLevel.Debug) {
					logger.output.write(LogLevel.Debug, tag, "prefetched messages $arg")
				}
				// Records are stored by id, so a repeated id in the list leaves the later record
				// in the cache.
				for (record in param1 as List<MessageRecord>) {
					repository.cache.messages.put(record.id, record)
				}
			}
			7 -> {
				val message = param1 as String
				val store = (target as ChatViewModel).chatStore
				// arg is the conversation id, and the received text is saved as that chat's draft
				// through setDraft.
				val convId = arg as Int
				(store as LocalChatStore).storeMessage(convId, message)
			}
			8 -> {
				val viewModel = target as ChatViewModel
				LogHelpers.logResult(viewModel.logger, viewModel.logTag(), param1 as Result<Any?>, arg as () -> Any?)
			}
			9 -> {
				val convId = (param1 as Number).toInt()
				val fragment = target as ShareFragment
				// A toast is shown before navigating to the chat, which is titled with arg and
				// shown with an empty-circle avatar.
				FragmentExtensions.showToast(fragment, 2132018585)
				val navController = fragment.findNavController()
				FragmentExtensions.navigate(navController, ChatDirection(convId, arg as String, UserImageData.EmptyCircle), null)
			}
			10 -> {
				val convId = (param1 as Number).toInt()
				// The uris in arg are uploaded into the conversation whose id arrived.
				val manager = (target as ShareFragment).chatUploadManager
				(manager as DefaultChatUploadManager).uploadFiles(convId, arg as Array<Uri>, false, false, "", -1)
			}
			// Logs the store's Result, describing it with the push user info held in arg.
			11 -> LogHelpers.logResult((target as PushUserInfoStore).logger, PushUserInfoStore.TAG, param1 as Result<Any?>, LogResultDescription(25, arg as PushUserInfo))
			12 -> {
				val error = param1 as Throwable
				val tag = FileUploadWorker.TAG
				val logger = target as Logger
				// Only the log line depends on the level; the error is passed to uploadErrors in
				// every case.
				if (logger.minLevel <= LogLevel.Warning) {
					val text = LogHelpers.describeError(error, "Error uploading file \"" + (arg as UploadItem).fileName + "\"", false)
					logger.output.write(LogLevel.Warning, tag, text)
				}
				FileUploadWorker.uploadErrors.onNext(error)
			}
			13 -> {
				val (contact, info) = param1 as Pair<ImmutableContact, CommunicationInfo>
				val fragment = target as ScheduleAddParticipantsFragment
				val viewModel = fragment.viewModel
				// The selection becomes arg's current list with this contact's info toggled, and
				// then the search input is cleared.
				viewModel.setSelection(SelectionUpdates.toggle(arg as List<CommunicationInfo>, contact, info))
				val binding = fragment.binding!!
				((binding.contactList as ContactList).binding.searchInput as SearchInput).textInput.setText("")
			}
			14 -> {
				val organizer = param1 as ConferenceOrganizer
				val conference = target as RequestUpsertScheduledConference
				// Only conferences using ICS files get a mailed cancellation; other calendar types
				// return without effect.
				if (conference.calendarServiceType == CalendarServiceType.IcsFile) {
					val name = conference.name
					val description = conference.description
					val start = UtcDates.parse(conference.startAtUTC).time
					val end = UtcDates.parse(conference.endAtUTC).time
					// Example: emails "a@x,,b@y" splits into three pieces. Participant addresses
					// are appended, and the filter drops the empty piece, leaving the two
					// addresses plus the participants.
					val emails = conference.emails.splitToSequence(",")
					val items = conference.participants.contacts.itemsList
					val recipients = (emails + items.asSequence().map(ParticipantFunctions.toAddress)).filter(ParticipantFunctions.isValidAddress).toList()
					val sender = arg as IcsInviteSender
					// With no addresses left, no calendar is built and no mail opens.
					if (!recipients.isEmpty()) {
						// The meeting's own UID, the one its invitation carried, so the
						// recipients' calendars match this cancellation to that event.
						val uid = conference.icsUid
						val organizerName = organizer.name
						val context = sender.context
						val body = context.getString(2132017950, name, organizerName)
						val subject = context.getString(2132018669, name)
						val calendar = ICalendar()
						calendar.setProductId("-//conference.example//Meeting Scheduler v.16//EN")
						// METHOD CANCEL together with STATUS CANCELLED marks the whole event as
						// cancelled for the recipients.
						calendar.setMethod(Method.cancel())
						val event = VEvent()
						event.setSummary(name)
						event.setDescription(description)
						event.setUid(Uid(uid))
						event.setOrganizer(Organizer(organizerName, organizer.email))
						event.setDateStart(start)
						event.setDateEnd(end)
						// Sequence 1 ranks this cancellation above any copy carrying the iCalendar
						// default sequence of 0.
						event.setSequence(Sequence(1))
						event.setStatus(Status.cancelled())
						calendar.addEvent(event)
						// The calendar is serialized to iCalendar text, which is then attached to
						// the mail intent.
						val ics = Biweekly.write(calendar).go()
						val builder = EmailIntentBuilder(5)
						builder.subject = subject
						builder.text = body
						builder.recipients = recipients
						builder.attach(context, ics)
						// FLAG_ACTIVITY_NEW_TASK is needed here because the activity may be started
						// from a non-activity context.
						val intent = builder.build().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addCategory("android.intent.category.DEFAULT")
						context.startActivity(intent)
					}
				}
			}
			15 -> {
				val callOpt = param1 as Optional<*>
				// An empty Optional means there is no call, and nothing happens.
				val call = (if (callOpt.isPresent) callOpt.get() else null) as Call?
				if (call != null) {
					val viewModel = target as ContactViewModel
					val logger = viewModel.logger
					val tag = viewModel.logTag()
					if (logger.minLevel <= LogLevel.Debug) {
						logger.output.write(LogLevel.Debug, tag, "Offering the contact to the call #" + (call as CallSession).info.id)
					}
					val session = call as CallSession
					val contact = arg as ImmutableContact
					// The contact is pushed, wrapped in an Optional, onto the call's contacts list
					// subject.
					session.offeredContact.onNext(Optional.of(contact))
				}
			}
			16 -> {
				val result = param1 as Optional<*>
				val cache = target as SystemExtensionsServiceImpl
				val key = arg as String
				// Writes lock the results object so that concurrent results do not interleave.
				synchronized(cache.results) {
					cache.results.put(key, result)
				}
			}
			17 -> {
				val convId = (param1 as Number).toInt()
				val displayName = (arg as ImmutableContact).displayName
				val fragment = target as ContactsFragment
				val navController = fragment.findNavController()
				// Opens the received conversation titled with the contact's display name and an
				// empty-circle avatar.
				ChatNavigation.openChat(navController, convId, displayName, UserImageData.EmptyCircle)
			}
			else -> {
				val info = param1 as CommunicationInfo
				val keypadVm = (target as ContactsSearchFragment).keypadVm
				// Dials the chosen communication value, labelled with the contact's display name.
				keypadVm.submit(DialRequest(info.value, (arg as ImmutableContact).displayName, false))
			}
		}
	}
}

// The names the arms above read, on the classes that hold them now.

/** Leaving the video screen when the video stops, as the stop button does. */
private fun VideoFragment.Companion.onVideoStopped(fragment: VideoFragment) = popBackStack(fragment)

/**
 * AssertionErrors reported this way are logged as warnings carrying the given message.
 */
private fun app.logging.AssertLogReporter.report(error: AssertionError, msg: String) = logWarning(error, msg)

private fun ChatFragment.hideQuotePanel() = hideReplyPanel()

private fun ChatFragment.hideEditPanel() {
	// GONE keeps the edit panel from taking layout space while the attachment bar is shown.
	binding.ltEdit.root.visibility = View.GONE
}

/** The chat's unsent text is kept by the drafts service. */
private val ChatViewModel.chatStore: LocalChatStore get() = chatDraftsService as LocalChatStore

private fun LocalChatStore.storeMessage(chatId: Int, message: String) = setDraft(chatId, message)

private fun app.dialog.BasePresenter.logTag(): String = logTag

/** The contact offered to the call stands in its contacts list subject. */
private val CallSession.offeredContact get() = contactsListSubject

private fun com.telvafen.syronor.dialer.keypad.KeypadVm.submit(request: DialRequest) = makeCall(request)

private fun UtcDates.parse(text: String): java.util.Calendar = parseUtc(text)

/** The mail body stands in the invitation's description. */
private var EmailIntentBuilder.text: String?
	get() = description
	set(value) { description = value }

private fun EmailIntentBuilder.attach(context: android.content.Context, ics: String) = attachCalendar(context, ics)

/** The add-participants screen's selection is held by its contact list presenter. */
private val ScheduleAddParticipantsFragment.viewModel: app.contacts2.ContactListPresenter get() = addParticipantsViewModel

private fun app.contacts2.ContactListPresenter.setSelection(selection: List<*>) = setParticipants(selection)

/** The contact list's own views, bound again over the same children. */
private val ContactList.binding: databinding.ContactListBinding get() = databinding.ContactListBinding.bind(this)

/** A meeting's participants stand in its web meeting state, their list in that state's participants. */
private val RequestUpsertScheduledConference.participants: com.telvafen.myphone.proto.WebMeetingState get() = webMeetingScheduleState

private val com.telvafen.myphone.proto.WebMeetingState.contacts: com.telvafen.myphone.proto.WebMeetingParticipants get() = participants

/** A participant's e-mail address, as the schedule screen reads it. */
private val app.conference.schedule.ChatListPresenter.Companion.toAddress get() = app.conference.schedule.ScheduleValueFunctions.WEB_MEETING_EMAIL

/** Empty addresses are dropped. */
private val app.conference.schedule.ChatListPresenter.Companion.isValidAddress get() = app.conference.schedule.ScheduleValueFunctions.EMAIL_FILTER
