/*
 * Feeds a RecyclerView from a ContactListData snapshot that holds contact rows, section labels and
 * a progress row. Each item's class picks a view type, and each view type has its own inflated
 * binding. Binding a contact row fills the name, a number chosen from mode and preferMobile, the
 * origin icon, the bridge name and the picture. It then shows or wires the action buttons
 * according to the list's dual-action, chat and SMS flags. Clicks leave through PublishSubjects
 * and through listener objects that are handed the adapter. Assigning data calls no notify method
 * here.
 */
package app.contacts2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callhistory.CallHistoryLongClickListener
import app.databinding.ContactItemBinding
import app.databinding.ListitemProgressBinding
import app.databinding.SectionBinding
import app.tasks.ClickDispatcher
import app.tasks.CommitActionParams
import app.util.visibleOrGone
import app.util.CapabilityChecker
import app.util.reportAssertion
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.core.Observable
import com.telvafen.syronor.R
import com.telvafen.syronor.contacts.ContactListData
import com.telvafen.syronor.contacts.ImmutableContact
import com.telvafen.syronor.util.images.DrawableEntity
import com.telvafen.widget.UserImageData

class ContactsAdapter(
    val context: Context,
    var mode: Int,
    val showPictures: Boolean,
    val showStatus: Boolean,
    val showActions: Boolean,
    val showAvatar: Boolean,
    val showBridgeName: Boolean,
    val preferMobile: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * Every count, type lookup and bind reads this snapshot directly, and prepare resets it to
	 * ContactListData.DEFAULT.
	 */
	var data = ContactListData.DEFAULT

	val contactClicks = PublishSubject.create<ImmutableContact>()
	val callClicks = PublishSubject.create<ImmutableContact>()
	val messageClicks = PublishSubject.create<ImmutableContact>()

	/**
	 * Receives each action and more-button view as it is bound, and is published as
	 * registerForContextMenuSubject.
	 */
	val actionClicks = PublishSubject.create<View>()

	val longClicks = PublishSubject.create<Pair<View, ContextMenuAction>>()

	/**
	 * selectionSubject below is this same object under a second name, so subscribers of either
	 * name see every emission.
	 */
	val selectionClicks = PublishSubject.create<ContactItem>()
	val selectionSubject = selectionClicks

	var selectable = false

	// What the contact list view (ContactList) and the row listeners read of the adapter: the
	// clicked items (a row's click gives its contact), the precise-call requests,
	// the row action streams under the list's names, and the row options.
	val itemClicks = PublishSubject.create<Any>()
	// the contacts whose row's delete button was pressed
	val deleteClicks = PublishSubject.create<Any>()
	/**
	 * Backs both callSubject and actionEvents. Both getters return this one instance, so the two
	 * names cannot diverge.
	 */
	val commitActions = PublishSubject.create<CommitActionParams>()
	val callSubject: Observable<CommitActionParams> get() = commitActions
	val messageSubject: Observable<ImmutableContact> get() = messageClicks
	val deleteContactSubject: Observable<Any> get() = deleteClicks
	val registerForContextMenuSubject: Observable<View> get() = actionClicks
	val openContextMenuSubject: Observable<Pair<View, ContextMenuAction>> get() = longClicks
	var isActionShown = false

	// A dual-action row button: with several phones the picker is asked for the pressed button
	// and the row's contact, otherwise the call goes straight to the precise-call requests.
	val phonePickerEvents = PublishSubject.create<Pair<View, ContextMenuAction>>()
	val actionEvents: PublishSubject<CommitActionParams> get() = commitActions

	/**
	 * Alias of mode. A change only affects rows bound after it.
	 */
	var dataType: Int
		get() = mode
		set(value) { mode = value }

	var items: ContactListData
		get() = data
		set(value) { data = value }

	/** Starts from the empty list, before the list view attaches the adapter. */
	fun prepare() {
		data = ContactListData.DEFAULT
	}

	override fun getItemCount(): Int {
		return data.items.size
	}

	override fun getItemViewType(position: Int): Int {
		// Returns ViewType ordinals, which onCreateViewHolder maps back through ViewType.entries.
		// Any other item class throws, so data may hold only these three kinds.
		return when (data.items[position]) {
			is ContactItem -> ViewType.CONTACT.ordinal
			is ProgressLabel -> ViewType.PROGRESS.ordinal
			is LabelItem -> ViewType.LABEL.ordinal
			else -> throw IllegalArgumentException("Unexpected item at $position")
		}
	}

	override fun onBindViewHolder(baseHolder: RecyclerView.ViewHolder, position: Int) {
		// The cast requires every item to implement LabelProvider; a foreign item throws
		// ClassCastException before the when is reached.
		val item = data.items[position] as LabelProvider

		when (item) {
			is ContactItem -> {
				// With a holder of the wrong class, the mismatch is reported and the row is left
				// unbound instead of crashing.
				val holder = baseHolder as? ContactViewHolder ?: return reportUnexpectedType(
					baseHolder,
					item
				)

				val contact = item.contact

				holder.nameView.text = contact.displayName

				// Mode 8 shows the e-mail address, mode 2 the first phone whose type matches
				val number =
					if (contact.id != -1)
					{
						// A contact with id -1 gets an empty line. Otherwise mode 8 takes
						// mainEmail, and other modes take the first matching branch. For example,
						// preferMobile with a non-empty mobileWithoutBridgePrefix wins even in
						// mode 2, and main number "100" with hint "x" shows "100 x".
						if (mode == 8)
						{
							contact.mainEmail
						}
						else
						{
							when
							{
								preferMobile && contact.mobileWithoutBridgePrefix.isNotEmpty() ->
								{
									contact.mobileWithoutBridgePrefix
								}
								mode == 2      ->
								{
									// If no phone has a mobile type, this falls back to an empty
									// string, not to mainNumber.
									contact.phones.firstOrNull {it.type.isMobile()}?.value
										?: ""
								}
								CapabilityChecker.includes(
								mode,
								8
							) && contact.mainNumber.isEmpty() -> contact.mainEmail
								contact.hint.isNotEmpty()                      -> contact.mainNumber + " " + contact.hint
								else                                                          -> contact.mainNumber
							}
						}
					}
					else ""

				holder.numberView.text = number

				holder.typeIcon.setVisibility(visibleOrGone(showAvatar))
				// Android contacts get one origin drawable, and every other contactType gets the
				// PBX one.
				holder.typeIcon.setImageResource(
					if (contact.contactType == ContactType2.Android)
						R.drawable.contacts_origin_android_contact
					else R.drawable.contacts_origin_pbx_contact
				)

				holder.bridgeNameView.text = contact.bridgeName
				// Hidden both when the flag is off and when the name is empty.
				holder.bridgeNameView.setVisibility(
					visibleOrGone(showBridgeName && contact.bridgeName.isNotEmpty())
				)

				if (showPictures)
				{
					holder.userImage.setVisibility(View.VISIBLE)

					val status = when
					{
						// A non-empty providerIcon wins over presence. The status line appears
						// only with showStatus, for extensions whose number type does not hide
						// status.
						!item.providerIcon.isEmpty() -> item.providerIcon
						!showStatus || !contact.contactType.isExtension() || contact.numberType.hidesStatus() ->
						{
							holder.statusView.setVisibility(View.GONE)
							DrawableEntity.Empty
						}
						else ->
						{
							holder.statusView.setVisibility(View.VISIBLE)
							// A null status gives empty text and the Empty icon.
							holder.statusView.text = contact.status?.getDetailedText(context) ?: ""
							contact.status?.icon ?: DrawableEntity.Empty
						}
					}

					holder.userImage.setData(
						UserImageData(
							DrawableEntity.Uri(contact.pictureUrl),
							contact.initials,
							status
						),
						false
					)
				}
				else
				{
					holder.userImage.setVisibility(View.GONE)
				}

				if (showActions)
				{
					holder.actionsContainer.setVisibility(View.VISIBLE)
					// The precise call is offered only for extensions other than the user's own.
					// hasPhoneNumber only checks that regularPhones yields at least one element.
					val showPreciseCallButton =
						contact.contactType.isExtension() && !contact.isMyExtension
					val hasPhoneNumber = contact.regularPhones.iterator().hasNext()
					val contextAction = ContextMenuAction(contact)
					// One ContextMenuAction and one CommitActionParams built from mainNumber are
					// shared by every listener of this row.
					val preciseCallParams = CommitActionParams(contact.mainNumber, contact.displayName, false)

					holder.callButton.apply {
						// Dual-action lists drop the call button entirely. With neither a precise
						// call nor a phone, it turns INVISIBLE and so keeps its width in the row.
						when
						{
							data.isDualAction -> setVisibility(View.GONE)
							!showPreciseCallButton && !hasPhoneNumber -> setVisibility(View.INVISIBLE)
							else ->
							{
								setVisibility(View.VISIBLE)
								setOnClickListener(
									ClickDispatcher(
										this@ContactsAdapter,
										20,
										preciseCallParams
									)
								)
							}
						}
					}

					holder.firstActionButton.apply {
						when
						{
							// Both action buttons appear only in dual-action lists and differ only
							// in the trailing index, 0 here and 1 for the second.
							data.isDualAction ->
							{
								setVisibility(View.VISIBLE)
								setOnClickListener(
									ContactClickListener(
										contact,
										this@ContactsAdapter,
										holder,
										contextAction,
										preciseCallParams,
										0
									)
								)
								// Emitted on every bind, so subscribers get this view again each
								// time a recycled row is rebound.
								actionClicks.onNext(this)
							}
							else -> setVisibility(View.GONE)
						}
					}

					holder.secondActionButton.apply {
						when
						{
							data.isDualAction ->
							{
								setVisibility(View.VISIBLE)
								setOnClickListener(
									ContactClickListener(
										contact,
										this@ContactsAdapter,
										holder,
										contextAction,
										preciseCallParams,
										1
									)
								)
								actionClicks.onNext(this)
							}
							else -> setVisibility(View.GONE)
						}
					}

					holder.chatButton.apply {
						when
						{
							// A non-extension with phones but SMS off keeps chat as an invisible
							// placeholder.
							!data.isChatEnabled -> setVisibility(View.GONE)
							data.isDualAction -> setVisibility(View.GONE)
							!showPreciseCallButton && !(data.isSmsEnabled && hasPhoneNumber) ->
							{
								setVisibility(View.INVISIBLE)
							}
							else ->
							{
								setVisibility(View.VISIBLE)
								setOnClickListener(
									ContactClickListener2(
										this@ContactsAdapter,
										contact,
										0
									)
								)
							}
						}
					}

					holder.moreButton.apply {
						when
						{
							data.isDualAction -> setVisibility(View.GONE)
							else ->
							{
								setVisibility(View.VISIBLE)
								setOnClickListener(ContextMenuClickListener(this@ContactsAdapter, holder, contextAction))
								// Like the action buttons, this view is emitted on each bind.
								actionClicks.onNext(this)
							}
						}
					}

					when
					{
						// Long presses are disabled in dual-action lists. Otherwise they go to
						// CallHistoryLongClickListener with the row's ContextMenuAction.
						data.isDualAction -> holder.itemView.isLongClickable = false
						else ->
						{
							val listener =
								CallHistoryLongClickListener(this@ContactsAdapter, holder, contextAction, 1)
							holder.itemView.setOnLongClickListener(listener)
						}
					}
				}
				else
				{
					holder.actionsContainer.setVisibility(View.GONE)
				}

				when
				{
					// In dual-action lists the row itself is not clickable, and only the action
					// buttons respond.
					data.isDualAction -> holder.itemView.isClickable = false
					else -> holder.itemView.setOnClickListener(
						ContactClickListener2(
							this,
							contact,
							1
						)
					)
				}

				holder.deleteButton.apply {
					when
					{
						data.isDualAction -> setVisibility(View.GONE)
						else ->
						{
							// Visible only while selectable is set and the item asks for a delete
							// button. The listener is attached even when the button is hidden, so
							// a later rebind after selectable changes only needs to flip
							// visibility.
							setVisibility(if (selectable && item.showDeleteButton) View.VISIBLE else View.GONE)
							setOnClickListener(
								ClickDispatcher(
									this@ContactsAdapter,
									21,
									item
								)
							)
						}
					}
				}
			}

			is LabelItem ->
			{
				val holder = baseHolder as? SectionViewHolder ?: return reportUnexpectedType(
					baseHolder,
					item
				)
				holder.binding.label.text = item.text
			}

			is ProgressLabel ->
			{
				baseHolder as? ProgressViewHolder ?: reportUnexpectedType(
					baseHolder,
					item
				)
			}
		}

	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
	{
		// viewType comes from getItemViewType as an ordinal, so entries lookup is in range for
		// values this adapter produced.
		val type = ViewType.entries[viewType]
		val inflater = LayoutInflater.from(context)
		return when (type)
		{
			ViewType.CONTACT ->
			{
				// attachToParent is false because RecyclerView adds the item view itself.
				val binding = ContactItemBinding.inflate(inflater, parent, false)
				ContactViewHolder(binding)
			}
			ViewType.PROGRESS ->
			{
				val binding = ListitemProgressBinding.inflate(inflater, parent, false)
				ProgressViewHolder(binding.root)
			}
			ViewType.LABEL ->
			{
				val binding = SectionBinding.inflate(inflater, parent, false)
				SectionViewHolder(binding)
			}
		}
	}

	companion object
	{
		val TAG = "SoftPhone." + "ContactsAdapter"

		// Logs both class names as an assertion. It returns Unit, which lets onBindViewHolder
		// write return reportUnexpectedType(...) inside expressions.
		fun reportUnexpectedType(viewHolder: RecyclerView.ViewHolder, item: LabelProvider)
		{
			reportAssertion(
				TAG,
				"Unexpected view holder (" + viewHolder.javaClass.simpleName + ") and item (" + item.javaClass.simpleName + ") type combination"
			)
		}
	}
}
