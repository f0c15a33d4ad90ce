/*
 * Given a Chat, builds a chained request pipeline that sends attachments from a chat fragment. It
 * also acts as a lazily created singleton listener registry. The registry reads and writes its
 * state under the caption lock and hands each state change to every listener's own executor.
 */
package chat.ui

import pipeline.ContactRequest
import pipeline.FlowWrapper

import stages.ChainedLookup

import startup.InitTask

import android.content.Context

import tasks.ListenerTask

import com.telvafen.syronor.chats.ChatFragment

import app.chat2.AttachmentSendTask
import messaging.Chat
import app.chat2.ChatFragmentConsumer
import app.chat2.ChatPresenter
import app.chat2.ChatViewConsumer
import app.chat2.ValueSupplier

import functions.Function

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

// The fields serve two uses: an upload request built from a chat fragment,
// or the shared listener registry built from a context.
class ChatUploadHandler : Function {
	private val fragment: Any
	private val uris: List<Any?>
	private val caption: Any
	private var forwardId: Boolean
	private var state: Int

	companion object {
		private var instance: ChatUploadHandler? = null

		/**
		 * Synchronized so that concurrent first calls build only one instance.
		 */
		@Synchronized
		@JvmStatic
		fun getInstance(context: Context): ChatUploadHandler {
			if (instance == null) {
				instance = ChatUploadHandler(context)
			}
			return instance!!
		}
	}

	constructor(
		fragment: ChatFragment,
		uris: List<Any?>,
		forwardId: Boolean,
		caption: String,
		state: Int
	) {
		this.fragment = fragment
		this.uris = uris
		this.forwardId = forwardId
		this.caption = caption
		this.state = state
	}

	/**
	 * The context goes only to the InitTask queued on the executor and is not kept in a field.
	 */
	constructor(context: Context) {
		fragment = ForwardingProfileData.executor()
		uris = CopyOnWriteArrayList<Any?>()
		caption = Any()
		forwardId = false
		state = 0
		(fragment as Executor).execute(InitTask(this, 8, context))
	}

	override fun apply(chat: Any): Any {
		chat as Chat
		// AttachmentSendTask gets true only when the chat has an active participant and no
		// live-chat participant.
		val pinnedMessage = chat.hasActiveParticipant() && !chat.hasLiveChatParticipant()
		val fragment = this.fragment as ChatFragment
		val viewModel = fragment.viewModel
		val conversationId = fragment.conversationId
		val presenter = viewModel.presenter as ChatPresenter

		val uploadTask = AttachmentSendTask(
			presenter,
			conversationId,
			uris,
			pinnedMessage,
			forwardId,
			caption as String,
			state
		)

		val wrapper = FlowWrapper(3, uploadTask)
		val chainedWrapper = wrapper.withConsumer(ChatFragmentConsumer(fragment, 29))
		val contactRequest =
			ContactRequest(chainedWrapper, ValueSupplier(0), null, 0)
		val defaultRequest = contactRequest.withDefault(false)
		val consumerTask = ChatViewConsumer(fragment, 0)

		val finalMapped = ChainedLookup(defaultRequest, consumerTask, 3)

		return finalMapped
	}

	/**
	 * Takes the same caption lock that setState writes under.
	 */
	fun getState(): Int =
		synchronized(caption) { state }

	fun setState(state: Int) {
		// Drop listeners whose reference has been cleared.
		val listeners = uris as CopyOnWriteArrayList<ListenerRecord>
		// Removing during this loop works because CopyOnWriteArrayList iterators walk a snapshot.
		for (entry in listeners) {
			if (entry.listenerRef.get() == null) {
				listeners.remove(entry)
			}
		}

		val uriIterator = synchronized(caption) {
			// forwardId records that some state has been set, so calling setState(2) twice in a
			// row notifies listeners only the first time.
			if (forwardId && this.state == state) {
				return
			}
			forwardId = true
			this.state = state
			(uris as CopyOnWriteArrayList<ListenerRecord>).iterator()
		}

		// Listeners are notified outside the lock, each by a ListenerTask on the executor stored
		// in its own record.
		while (uriIterator.hasNext()) {
			val entry = uriIterator.next()
			val task = ListenerTask(10, entry)
			entry.executor.execute(task)
		}
	}
}
