/*
 * Serves the badge screen's Rx chains in three ways, one per arity of apply. The one-argument
 * form, picked by actionId, turns a chat address into a conversation and then into a Maybe built
 * from the contact state. The two-argument form shows the create and edit buttons, and the
 * three-argument form shows the action buttons and passes flags to the adapter. Both of these work
 * only through side effects on the fragment's views and return Unit. They dereference binding!!,
 * so they must run while the view exists.
 */
package app.contactbadge

import android.view.View
import app.chat2.ChatsService
import app.desktop.ChatOpenListener
import app.forwarding3.IdPredicateFunction
import app.rxchain.FlatMapOperator
import app.rx.RxSchedulers
import app.shared.ObservableHelpers
import app.rxscheduling.ScheduledOperator
import com.telvafen.syronor.contacts.badge.ContactBadgeFragment
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3

class BadgeVisibilityFunction(
    val fragment: ContactBadgeFragment,
    val actionId: Int
) : Function<Any, Any>,
    BiFunction<ContactItemState, Any, Any>,
    Function3<ContactItemState, Any, Any, Any> {
    override fun apply(t1: Any): Any {
        return when (actionId) {
            0 -> {
                // Branch 0 receives a chat id and pairs it with the contact shown (the badge's
                // current state), for the chat screen to open (BadgeActionHandler 5).
                val chatId = (t1 as Number).toInt()
                val events = fragment.contactState
                // The same contact stream is passed as both sources, and the result is mapped
                // through IdPredicateFunction with the chat id.
                ObservableHelpers.combine(events, events)
                    .map(
                        IdPredicateFunction(
                            chatId,
                            18
                        )
                    ).toMaybe()
            }
            else -> {
                // The input must be a String address.
                val chatAddress = t1 as String
                val conversation = (fragment.presenter.chatsService as ChatsService).createConversation(
                    chatAddress,
                    ""
                )
                // ChatOpenListener is attached only to errors; success values pass through.
                val withCallback = conversation.doOnError(ChatOpenListener(fragment, 1))
                val scheduled = ScheduledOperator(
                    withCallback,
                    RxSchedulers.defaultScheduler,
                    1
                )
                // A new instance with actionId 0 handles each conversation result, so branch 0
                // receives whatever createConversation emits as its chat id.
                FlatMapOperator(
                    scheduled,
                    BadgeVisibilityFunction(fragment, 0),
                    2
                )
            }
        }
    }

    override fun apply(badgeData: ContactItemState, t2: Any): Any {
        val editAllowed = t2 as Boolean
        // isReadOnly overrides every grant. Example: canEdit and canEditOwn false, editAllowed and
        // canEditWhenAllowed true, not read-only gives visible; the same with isReadOnly true
        // gives hidden.
        val isEditVisible = (badgeData.canEdit || badgeData.canEditOwn ||
            (editAllowed && badgeData.canEditWhenAllowed)) && !badgeData.isReadOnly
        val canCreate = badgeData.canCreate
        fragment.binding!!.btnCreateContact.visibility = if (canCreate) View.VISIBLE else View.GONE
        fragment.binding!!.btnEditContact.visibility = if (isEditVisible) View.VISIBLE else View.GONE
        // The padding is added only when at least one of the two buttons shows; otherwise the list
        // ends flush.
        val bottomPadding = if (canCreate || isEditVisible)
            fragment.list.resources.getDimensionPixelSize(2131165472)
        else 0
        // Leave room for the floating buttons below the list
        fragment.list.setPadding(
            0,
            0,
            0,
            bottomPadding
        )
        // Unit is returned because callers use this only for its view updates.
        return Unit
    }

    override fun apply(badgeData: ContactItemState, t2: Any, t3: Any): Any {
        val extensionsUsable = t2 as Boolean
        val noProxiesRequired = t3 as Boolean

        // Action buttons visibility
        fragment.binding!!.btnPrimaryAction.visibility =
            if (badgeData.showPrimaryAction) View.VISIBLE else View.GONE
        // The listeners are recreated on each emission so that they hold the current badgeData.
        fragment.binding!!.btnPrimaryAction.setOnClickListener(
            ContactBadgeClickListener(
                fragment,
                badgeData,
                0
            )
        )
        fragment.binding!!.btnSecondaryAction.visibility =
            if (badgeData.showSecondaryAction) View.VISIBLE else View.GONE
        fragment.binding!!.btnSecondaryAction.setOnClickListener(
            ContactBadgeClickListener(
                fragment,
                badgeData,
                1
            )
        )
        // && binds tighter than ||. Example: usable extensions, toggled but locked, proxies not
        // required but canToggle false gives hidden.
        fragment.binding!!.btnToggleAction.visibility = if (extensionsUsable && (
            badgeData.isToggled && !badgeData.toggleLocked ||
            noProxiesRequired && badgeData.canToggle
            )) View.VISIBLE else View.GONE
        // The label string resource depends on the current toggle state.
        fragment.binding!!.btnToggleAction.setText(
            if (badgeData.isToggled) {
                2132017572
            } else {
                2132018470
            }
        )
        // The toggle button uses the two-argument listener constructor with no action id.
        fragment.binding!!.btnToggleAction.setOnClickListener(
            ContactBadgeClickListener(
                badgeData,
                fragment
            )
        )
        fragment.binding!!.btnExtraAction.visibility =
            if (badgeData.showExtraAction) View.VISIBLE else View.GONE
        fragment.binding!!.btnExtraAction.setOnClickListener(
            ContactBadgeClickListener(
                fragment,
                badgeData,
                3
            )
        )
        // Both flags are set before the single notifyDataSetChanged, so the rows rebind with the
        // new values.
        fragment.adapter.extensionsUsable = extensionsUsable
        fragment.adapter.noProxiesRequired = noProxiesRequired
        fragment.adapter.notifyDataSetChanged()
        return Unit
    }
}
