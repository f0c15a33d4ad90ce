/*
 * Shows call history rows in a RecyclerView: state holds the list data, every row uses one
 * inflated layout, and binding sets each row's texts, avatar and buttons from the list-wide flags
 * and the item's fields. Row events leave through relays. deleteClicks events are expected to be
 * (View, CallHistoryPresentationItem) pairs: menuRequests asks page for that row's actions, and
 * longClicks takes the anchor view. update stores the page and passes its data to updateData,
 * which either replaces state at once or works out the change on a computation thread.
 */
package com.telvafen.syronor.callhistory

import app.tasks.CommitActionParams
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bindings.CallHistoryItemBinding
import callables.UpdateCallable
import app.callhistory.CallHistoryClickListener
import app.callhistory.CallHistoryListData
import app.callhistory.CallHistoryType as CallHistoryListType
import app.callhistory.CallHistoryLongClickListener
import app.callhistory.CallHistoryStatus
import app.callhistory.CallHistoryUpdateFunction
import app.callhistory.CallHistoryViewHolder
import app.callhistory.CommitActionClickListener
import com.telvafen.syronor.R
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.syronor.util.images.DrawableEntity
import com.telvafen.widget.UserImage
import com.telvafen.widget.Content as ViewMode
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import subjects.EventRelay
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.shared.ViewFinder as ViewLookup

class CallHistoryAdapter(val schedulerProvider: SchedulerProvider) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	/**
	 * Starts with no items, so getItemCount is 0 until updateData replaces it; every bind reads
	 * its dual-action and chat flags.
	 */
	@JvmField var state = CallHistoryListData(emptyList(), ViewMode, false, false, false, false, "", CallHistoryListType.Any, "")

	val callClicks: EventRelay<Any> = EventRelay()
	/**
	 * chatClicks casts each event to Action.Chat, so any other value pushed here throws
	 * ClassCastException in that stream.
	 */
	val smsClicks: EventRelay<Any> = EventRelay()
	val copyClicks: EventRelay<Any> = EventRelay()
	/**
	 * Gets the add-contact button of each non-dual row on every bind, so a reused holder's button
	 * is published again each time it is rebound.
	 */
	val swipeTouchRelay: EventRelay<Any> = EventRelay()
	/**
	 * menuRequests and longClicks both map each event here, casting it to a Pair whose first is
	 * the row's View and whose second is its CallHistoryPresentationItem.
	 */
	val deleteClicks: EventRelay<Any> = EventRelay()
	/**
	 * actionClicks casts each event to CommitActionParams and turns every one into a Call action
	 * with the params' number and name.
	 */
	val commitActions: EventRelay<Any> = EventRelay()

	/** The page on screen, which also builds each row's context-menu actions. */
	var page: history.CallHistoryPage? = null

	/** A row or its call button: calls the row's party. */
	val actionClicks: Observable<CallHistoryContract.Action> = commitActions
		.map { val params = it as CommitActionParams; CallHistoryContract.Action.Call(params.number, params.name) }

	/** A row's chat button. */
	val chatClicks: Observable<CallHistoryContract.Action.Chat> = smsClicks.map { it as CallHistoryContract.Action.Chat }

	/** Quality report requests of the rows. */
	val reportClicks: EventRelay<CallHistoryContract.Action> = EventRelay()

	/** The actions of a long-pressed row, for the context menu it opens. */
	val menuRequests: Observable<List<CallHistoryContract.Action>> = deleteClicks
		.map { page?.actionsFor((it as Pair<*, *>).second as app.callhistory.CallHistoryPresentationItem) ?: emptyList() }

	/**
	 * The anchor view of a long-pressed row. Delivered after the current click is handled, so the
	 * menu's actions (menuRequests) are in place when the menu opens.
	 */
	val longClicks: Observable<View> = deleteClicks
		.map { (it as Pair<*, *>).first as View }
		.observeOn(AndroidSchedulers.mainThread())

	/** Shows [page]; completes once the rows are updated. */
	fun update(page: history.CallHistoryPage): Completable {
		// Set before the rows change, so a long press that arrives while the rows are still being
		// computed already gets this page's actions from menuRequests.
		this.page = page
		// The Boolean is dropped; the Completable completes when updateData's Single succeeds and
		// errors if it fails.
		return updateData(page.data).ignoreElement()
	}

	init {
		// Stable ids let RecyclerView match rows across updates through getItemId, so each item's
		// id must be unique and must stay the same while it is shown.
		setHasStableIds(true)
	}

	override fun getItemCount(): Int = state.items.size
	/**
	 * Positions outside the list, or items without an id, give -1, which is RecyclerView's NO_ID;
	 * for example, position 5 on a three-row list returns -1.
	 */
	override fun getItemId(i: Int): Long = state.items.getOrNull(i)?.item?.itemId?.toLong() ?: -1

	override fun getItemViewType(position: Int): Int {
		// All rows share one view type, the ordinal of the list type, and onCreateViewHolder
		// ignores it, so any holder can show any row.
		return state.type.ordinal
	}

	/**
	 * Holders are reused, so every bind resets texts and typefaces first. Buttons are then decided
	 * in a fixed order: dual action, then callability, then dealing status, then chat. Dual-action
	 * rows and status rows return early.
	 */
	override fun onBindViewHolder(rawHolder: RecyclerView.ViewHolder, position: Int) {
		val holder = rawHolder as CallHistoryViewHolder
		val uiItem = state.items[position]
		val item = uiItem.item
		val img = uiItem.imageData
		val unknownImage: DrawableEntity.ThemedResource = UserImage.anonymousPersonResource
		holder.avatarImage.setData(img, false)
		holder.primaryText.text = item.displayName
		holder.secondaryText.text = item.viaDisplayName
		holder.secondaryText.visibility = if (item.viaDisplayName.isNotEmpty()) View.VISIBLE else View.GONE
		holder.statusIcon.setImageResource(item.icon)
		holder.durationText.text = item.callTime
		// Typefaces go back to the default because a reused holder may still be bold from a
		// NotDealt row.
		holder.primaryText.typeface = Typeface.DEFAULT
		holder.secondaryText.typeface = Typeface.DEFAULT
		holder.durationText.typeface = Typeface.DEFAULT
		// Every commit listener of this row gets this same params object, so each one carries the
		// row's number and display name.
		val partyTag = CommitActionParams(item.partyNumber, item.displayName, false)
		val dualActions = state.isDualAction
		// Dual-action rows show only the message and info buttons, drop the long-press menu and
		// stop being clickable; the return skips the call, status and delete steps.
		if (dualActions) {
			holder.messageButton.visibility = View.VISIBLE
			holder.messageButton.setOnClickListener(CommitActionClickListener(this, partyTag, 0))
			holder.infoButton.visibility = View.VISIBLE
			holder.infoButton.setOnClickListener(CommitActionClickListener(this, partyTag, 1))
			holder.callButton.visibility = View.GONE
			holder.deleteButton.visibility = View.GONE
			holder.addContactButton.visibility = View.GONE
			holder.videoButton.visibility = View.GONE
			holder.itemView.setOnLongClickListener(null)
			holder.itemView.isClickable = false
			return
		} else {
			holder.messageButton.visibility = View.GONE
			holder.infoButton.visibility = View.GONE
			holder.addContactButton.visibility = View.VISIBLE
			swipeTouchRelay.accept(holder.addContactButton)
			holder.addContactButton.setOnClickListener(CallHistoryClickListener(this, item, 0))
			holder.itemView.setOnLongClickListener(CallHistoryLongClickListener(this, holder, item, 0))
		}
		// Callable rows respond to a row tap and to the call button, which get separate listener
		// indices 2 and 3; the call button stays hidden whenever the item has a dealing status.
		if (item.canBeCalled) {
			holder.itemView.setOnClickListener(CommitActionClickListener(this, partyTag, 2))
			holder.callButton.setVisibility(if (item.dealingStatus == null) View.VISIBLE else View.GONE)
			holder.callButton.setOnClickListener(CommitActionClickListener(this, partyTag, 3))
		} else {
			// Cleared so that a reused holder does not keep a tap listener bound to an earlier
			// callable item.
			holder.itemView.setOnClickListener(null)
			holder.callButton.setVisibility(View.GONE)
		}
		var typeface: Typeface? = null
		val dealingStatus = item.dealingStatus
		if (dealingStatus != null) {
			// Only NotDealt rows turn bold; Done and Skipped rows keep the default face, as do
			// rows with no status.
			typeface = if (dealingStatus === CallHistoryStatus.NotDealt) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
			holder.primaryText.typeface = typeface
			holder.secondaryText.typeface = typeface
			holder.durationText.typeface = typeface
			// The when has no else branch, so it must cover every CallHistoryStatus; a new status
			// needs its own icon here.
			val iconDrawable = when (dealingStatus) {
				CallHistoryStatus.NotDealt -> R.drawable.ic_pencil
				CallHistoryStatus.Done -> R.drawable.ic_check
				CallHistoryStatus.Skipped -> R.drawable.ic_close
			}
			holder.videoButton.setImageResource(iconDrawable)
			holder.videoButton.setOnClickListener(CallHistoryClickListener(item, this))
			holder.videoButton.visibility = View.VISIBLE
			holder.deleteButton.visibility = View.GONE
			// Status rows never show the delete button; the return skips the chat-based choice
			// below.
			return
		} else {
			holder.videoButton.visibility = View.GONE
		}
		var showDelete: Boolean = state.isChatEnabled
		// Three outcomes: chat on with an address shows the button; chat on without an address
		// makes it INVISIBLE, which keeps its space; chat off removes it with GONE.
		if (showDelete && item.chatAddress.isNotEmpty()) {
			holder.deleteButton.visibility = View.VISIBLE
			holder.deleteButton.setOnClickListener(CallHistoryClickListener(this, item, 2))
		} else {
			if (showDelete) {
				holder.deleteButton.visibility = View.INVISIBLE
			} else {
				holder.deleteButton.visibility = View.GONE
			}
		}
	}

	/**
	 * Inflates the row without attaching it to parent, then looks up each required child in a
	 * fixed order and stops at the first one missing. The two LinearLayouts are only checked and
	 * are not stored in the binding.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val itemView = LayoutInflater.from(parent.context).inflate(R.layout.call_history_fragment_view_item, parent, false)
		// Id of the first required child that is missing, reported in the exception below
		var missingId = 2131361977
		val addContactButton = ViewLookup.findChildViewById(itemView, 2131361977) as ImageButton?
		if (addContactButton != null) {
			missingId = 2131361978
			val callButton = ViewLookup.findChildViewById(itemView, 2131361978) as ImageButton?
			if (callButton != null) {
				missingId = 2131362002
				val deleteButton = ViewLookup.findChildViewById(itemView, 2131362002) as ImageButton?
				if (deleteButton != null) {
					missingId = 2131362005
					val infoButton = ViewLookup.findChildViewById(itemView, 2131362005) as ImageButton?
					if (infoButton != null) {
						missingId = 2131362009
						val messageButton = ViewLookup.findChildViewById(itemView, 2131362009) as ImageButton?
						if (messageButton != null) {
							missingId = 2131362025
							val videoButton = ViewLookup.findChildViewById(itemView, 2131362025) as ImageButton?
							if (videoButton != null) {
								missingId = 2131362060
								val avatarImage = ViewLookup.findChildViewById(itemView, 2131362060) as UserImage?
								if (avatarImage != null) {
									missingId = 2131362362
									val statusIcon = ViewLookup.findChildViewById(itemView, 2131362362) as ImageView?
									if (statusIcon != null) {
										missingId = 2131362447
										val durationText = ViewLookup.findChildViewById(itemView, 2131362447) as TextView?
										if (durationText != null) {
											missingId = 2131362468
											val primaryText = ViewLookup.findChildViewById(itemView, 2131362468) as TextView?
											if (primaryText != null) {
												missingId = 2131362477
												val secondaryText = ViewLookup.findChildViewById(itemView, 2131362477) as TextView?
												if (secondaryText != null) {
													missingId = 2131362505
													if ((ViewLookup.findChildViewById(itemView, 2131362505) as LinearLayout?) != null) {
														missingId = 2131362535
														if ((ViewLookup.findChildViewById(itemView, 2131362535) as LinearLayout?) != null) {
															// The root of the row layout must be a
															// RelativeLayout; any other root type throws
															// ClassCastException here.
															val layout = itemView as RelativeLayout
															val binding = CallHistoryItemBinding(0)
															binding.root = layout
															binding.addContactButton = addContactButton
															binding.callButton = callButton
															binding.deleteButton = deleteButton
															binding.infoButton = infoButton
															binding.messageButton = messageButton
															binding.videoButton = videoButton
															binding.avatarImage = avatarImage
															binding.statusIcon = statusIcon
															binding.durationText = durationText
															binding.primaryText = primaryText
															binding.secondaryText = secondaryText
															return CallHistoryViewHolder(binding)
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
	}

	/**
	 * If the dual-action or chat flag differs, every row's buttons may change, so state is swapped
	 * and the whole list is redrawn right away, giving true. For example, isDualAction going from
	 * false to true takes this path even when the items are equal. Otherwise nothing runs until
	 * the Single is subscribed: UpdateCallable runs with newData on the computation scheduler,
	 * CallHistoryUpdateFunction maps its result on the main thread, and this method leaves state
	 * unchanged.
	 */
	fun updateData(newData: CallHistoryListData): Single<Boolean> {
		if (state.isDualAction != newData.isDualAction || state.isChatEnabled != newData.isChatEnabled) {
			state = newData
			notifyDataSetChanged()
			return Single.just(true)
		} else {
			return Single.fromCallable(UpdateCallable(this, 8, newData)).subscribeOn(schedulerProvider.computation()).observeOn(AndroidSchedulers.mainThread()).map(CallHistoryUpdateFunction(newData, this)) as Single<Boolean>
		}
	}

	/** A row's status menu choice: the row's item with the status chosen for it (MultiListener). */
	val statusChanges: EventRelay<Any> = EventRelay()
}
