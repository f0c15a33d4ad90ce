/*
 * Serves two unrelated paths through one set of loosely typed fields. The first constructor stores
 * a contact-list presenter, its state, filter ids, flags, a query mode, a label resource and typed
 * text. From these, apply_2 builds a sorted contact list paired with whether server, android and
 * crm loading have all finished. The other constructors store an icon, title, PendingIntent and
 * Bundle, and a() hands them, the flags and the split inputs to z_2. Each method casts the fields
 * to its own path's types, so an instance works only through the method matching its constructor.
 */
package q0

import android.app.PendingIntent
import android.os.Bundle

import androidx.core.graphics.drawable.IconCompat

import asserts.AssertReporter

import com.telvafen.syronor.contacts.CommunicationInfo
import com.telvafen.syronor.contacts.ImmutableContact

import app.contacts2.ContactType2 as ContactKind
import contactlist.ContactListFilters
import contactlist.ContactListPresenter
import contactlist.ContactListState
import app.contacts2.ContactSource2 as ContactSource
import app.contacts2.ContactTransforms
import contactlist.PhoneType
import contactlist.QueryContactMode

import app.desktop.LogLevel
import core.SetMembershipFilter

import groups.ContactGroup

import lambdas.QueryLambda

import phone.PhoneNumbers

import threading.SchedulerThreads

import java.io.Serializable

class y_2 : y7.j_2 {
	@JvmField var i_2: Boolean
	@JvmField var V: Boolean
	@JvmField val Z: Any?
	@JvmField val a0: Any?
	@JvmField val b0: Any?
	@JvmField val c0: Any?
	@JvmField var d0: Serializable?
	@JvmField var W: Int
	@JvmField var X: Boolean
	@JvmField var Y: Boolean

	constructor(
		presenter: ContactListPresenter,
		state: ContactListState,
		filterIds: Set<*>,
		i_2: Boolean,
		queryFilter: Boolean,
		mode: QueryContactMode,
		labelRes: Int,
		query: String,
		X: Boolean,
		Y: Boolean,
	) {
		Z = presenter
		a0 = state
		b0 = filterIds
		this.i_2 = i_2
		V = queryFilter
		c0 = mode
		W = labelRes
		d0 = query
		this.X = X
		this.Y = Y
	}

	/**
	 * Delegates with a new empty Bundle, so c0 is non-null on this path.
	 */
	constructor(icon: IconCompat?, title: CharSequence?, intent: PendingIntent?) : this(icon, title, intent, Bundle())

	/**
	 * A resource id of zero yields a null icon instead of a lookup.
	 */
	constructor(iconRes: Int, title: CharSequence?, intent: PendingIntent?) : this(
		if (iconRes != 0) IconCompat.c(null, "", iconRes) else null,
		title,
		intent,
		Bundle()
	)

	constructor(icon: IconCompat?, title: CharSequence?, b0: PendingIntent?, c0: Bundle?) {
		// These defaults make a() see i_2 and V as true, W as 0, and X and Y as false. d0 starts
		// null, so a() finds no inputs unless d0 is assigned later.
		i_2 = true
		V = true
		Z = icon
		a0 = N_2.c(title)
		this.b0 = b0
		this.c0 = c0
		d0 = null
		i_2 = true
		W = 0
		V = true
		X = false
		Y = false
	}

	fun a(): z_2 {
		// Only a contextual action (X true) needs an intent; a non-contextual one may carry a null
		// b0.
		if (X && (b0 as PendingIntent?) == null) {
			throw NullPointerException("Contextual Actions must contain a valid PendingIntent")
		}
		val dataOnlyInputs = ArrayList<z0_2>()
		val textInputs = ArrayList<z0_2>()
		@Suppress("UNCHECKED_CAST")
		val inputs = this.d0 as ArrayList<z0_2>?
		if (inputs != null) {
			for (input in inputs) {
				// An input goes to dataOnlyInputs only when d is false, c is null or empty, and g
				// is non-empty; every other input goes to textInputs. Either group becomes null
				// rather than an empty array.
				if (!input.d) {
					val choices = input.c
					if ((choices == null || choices.size == 0) && !input.g.isEmpty()) {
						dataOnlyInputs.add(input)
						continue
					}
				}
				textInputs.add(input)
			}
		}
		val dataOnlyArray = if (dataOnlyInputs.isEmpty()) null else dataOnlyInputs.toTypedArray()
		val textArray = if (!textInputs.isEmpty()) textInputs.toTypedArray() else null
		val allowGeneratedReplies = i_2
		val semanticAction = W
		val showsUserInterface = V
		val isContextual = X
		val authenticationRequired = Y
		val intent = b0 as PendingIntent?
		val extras = c0 as Bundle?
		val icon = Z as IconCompat?
		val title = a0 as CharSequence?
		return z_2(
			icon, title, intent, extras, textArray, dataOnlyArray,
			allowGeneratedReplies, semanticAction, showsUserInterface, isContextual, authenticationRequired
		)
	}

	override fun apply_2(o: Any?): Any {
		val query = o as String
		val presenter = Z as ContactListPresenter
		val asserts = presenter.asserts
		val tag = ContactListPresenter.TAG
		if (!SchedulerThreads.isSingle()) {
			AssertReporter.report("not the `single` thread", asserts, tag, "Contacts list state is maintained on the Rx Single scheduler")
		}
		val logger = presenter.logger
		val state = a0 as ContactListState
		// Logging runs only when the logger's level orders at or before Debug.
		if (logger.level.compareTo(LogLevel.Debug) <= 0) {
			val size = state.contacts.size
			val serverFinished = state.serverFinished
			val message = "total count = " + size + " (finished = " +
				(serverFinished && state.androidFinished && state.crmFinished) + "), server finished = " + serverFinished +
				", android finished = " + state.androidFinished + ", crm finished = " + state.crmFinished
			logger.printer.print(LogLevel.Debug, tag, message)
		}
		var contacts: Sequence<ImmutableContact> = state.contacts.asSequence()
		val filterIds = b0 as Set<*>
		if (!filterIds.isEmpty()) {
			contacts = contacts.filter(SetMembershipFilter(1, filterIds))
		}
		if (i_2) {
			contacts = i8.h(contacts, ContactTransforms.FLAGGED, t8.s_2.i_2)
		}
		if (V) {
			contacts = i8.h(contacts, QueryLambda(presenter, 26, query), t8.s_2.i_2)
		}
		val ordinal = (c0 as QueryContactMode).ordinal
		var number = ""
		// The mode ordinal picks how d0 is handled, not the query argument. Ordinal 0 leaves
		// number empty, and 1 trims d0. Ordinal 2 trims d0 if it is dialable, trims and uppercases
		// it if it matches the alphanumeric pattern, and otherwise leaves it empty. Any other
		// ordinal throws. For example, mode 1 with d0 " 555 " gives "555".
		if (ordinal != 0) {
			val text = d0 as String
			if (ordinal != 1) {
				if (ordinal != 2) {
					throw NoWhenBranchMatchedException()
				}
				if (PhoneNumbers.isDialable(4, text)) {
					number = text.trim()
				} else if ((PhoneNumbers.alphanumericPattern.value as Regex).matches(text)) {
					number = text.trim().uppercase()
				}
			} else {
				number = text.trim()
			}
		}
		if (number.length > 0) {
			val labelRes = W
			// A non-zero W names a format string that receives the number; a zero W uses the
			// number itself as the label.
			val label = if (labelRes != 0) {
				presenter.context.getString(labelRes, number)
			} else {
				number
			}
			// Put a temporary contact made from the typed text in front of the results
			contacts = sequenceOf(
				(
					arrayOf(
						ImmutableContact(
							-1, ContactKind.Temporary, ContactSource.Tcx, ContactGroup.ExternalLine,
							listOf(CommunicationInfo(number, PhoneType.MOBILE)), label, "", label,
							"", "", "", "", "", "", "", "", "", "", "", "", false, false
						)
					)
				).asSequence(),
				contacts
			).flatten()
		}
		// Sorting covers the temporary contact too, so its final position follows
		// ContactTransforms.ORDERING.
		val sorted = contacts.sortedWith(ContactTransforms.ORDERING)
		val serverFinished = state.serverFinished
		val androidFinished = state.androidFinished
		val crmFinished = state.crmFinished
		// The PENDING_CRM filter applies only when Y and X are set and server and android loading
		// are done while crm loading is not. Otherwise the whole sorted list is returned.
		val list = (
			if (Y && X && serverFinished && androidFinished && !crmFinished) sorted.filter(ContactListFilters.PENDING_CRM) else sorted
		).toList()
		val finished = state.serverFinished && state.androidFinished && state.crmFinished
		return Pair(list, finished)
	}
}
