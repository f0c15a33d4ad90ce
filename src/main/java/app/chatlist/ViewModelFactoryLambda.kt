/*
 * A single zero-argument callback whose `index` chooses among 29 behaviours, dispatched in
 * `invoke`. Most indices return a view-model factory. These either reuse the factory of a lazily
 * resolved `source` or fall back to the owning fragment's default, or they build one with
 * `ViewModelFactories.create` from the host activity and back-stack arguments. The other indices
 * push a value held in `source` into a relay, subject or navigation call on `owner`, and return
 * Unit. Because `owner` and `source` are untyped, each index requires specific runtime types, and
 * a mismatch throws ClassCastException only when the callback is invoked.
 */
package app.chatlist

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import app.chat2.ChatAdapter
import app.chat2.ChatEntryBase
import app.contacts2.ActionContactsToAddContact
import app.contacts2.CallItem
import app.contacts2.DeleteAction
import app.contacts2.DialAction
import app.contacts2.EditAction
import app.contacts2.EmailAction
import app.contacts2.SmsItem
import app.contacts2.VoicemailItem
import app.feedback.emoji.EmojiAdapter
import androidx.navigation.NavBackStackEntry
import app.navigation.ScheduleArgs
import app.conference.schedule.ValueRelay
import app.shared.ViewModelFactories
import app.ui.compose
import app.dispatch4.ErrorDialogs.navigateSafe as navigateSafely
import com.telvafen.syronor.chatlist.ChatListFragment
import com.telvafen.syronor.chatlist.ChatSelectorFragment
import com.telvafen.syronor.chatlist.ChooseProviderFragment
import com.telvafen.syronor.chats.AddChatParticipantsFragment
import com.telvafen.syronor.chats.ChatFragment
import com.telvafen.syronor.chats.ShareFragment
import com.telvafen.syronor.chats.TransferChatFragment
import com.telvafen.syronor.chats.sms.CreateSmsFragment
import com.telvafen.syronor.chats.sms.SmsNumberDialog
import com.telvafen.syronor.conference.ScheduleAddParticipantsFragment
import com.telvafen.syronor.conference.ScheduleFragment
import com.telvafen.syronor.conference.ScheduleListFragment
import com.telvafen.syronor.contacts.AddContactFragment
import com.telvafen.syronor.contacts.CommunicationInfo
import com.telvafen.syronor.contacts.ContactsFragment
import com.telvafen.syronor.contacts.badge.ContactBadgeFragment
import com.telvafen.syronor.contacts.search.ContactsSearchFragment
import kotlin.jvm.internal.Lambda

// Shared no-argument callback: the index picks a view-model factory producer or a UI action.
class ViewModelFactoryLambda(val owner: Any?, val index: Int, val source: Any?) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Fixes index 15, so invoking attaches `entry` to the ScheduleArgs. The `flag` argument is
     * accepted but not stored.
     */
    constructor(owner: ScheduleArgs, entry: NavBackStackEntry, flag: Boolean) : this(owner, 15, entry)

    /**
     * Any `Lazy` source is read here rather than at construction, so its value is computed on the
     * first invocation.
     */
    override fun invoke(): Any? {
        // Any index outside 0–28, including a negative one, reaches the `else` branch and expects
        // a ContactsSearchFragment owner.
        return when (index) {
            // The safe cast yields null when the lazy value has no default factory, and only then
            // does the fragment's own default factory get used; indices 2–4, 8–10, 12, 13, 16, 18,
            // 27, 28 and `else` repeat this pattern with other owner types.
            0 -> (((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (owner as ChatListFragment).defaultViewModelProviderFactory)
            // The lazy value must be a NavBackStackEntry, and its possibly null arguments bundle
            // is passed on; `requireActivity` throws IllegalStateException when the fragment is
            // not attached; indices 7, 17 and 19 work the same way.
            1 -> ViewModelFactories.create((owner as ChatSelectorFragment).requireActivity(), ((source as Lazy<*>).value as NavBackStackEntry).arguments)
            2 -> (((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (owner as ChatSelectorFragment).defaultViewModelProviderFactory)
            3 -> (((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (owner as ChooseProviderFragment).defaultViewModelProviderFactory)
            4 -> (((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (owner as AddChatParticipantsFragment).defaultViewModelProviderFactory)
            // Reports the tapped chat entry through the adapter's selection subject; returning
            // Unit marks this as an action, not a factory.
            5 -> {
                (owner as ChatAdapter).selectionSubject.accept(source as ChatEntryBase)
                Unit
            }
            // A null string is forwarded as is; the generic cast to `ValueRelay<String>` is
            // unchecked at runtime.
            6 -> {
                (owner as ValueRelay<String>).accept(source as String?)
                Unit
            }
            7 -> ViewModelFactories.create((owner as ChatFragment).requireActivity(), ((source as Lazy<*>).value as NavBackStackEntry).arguments)
            8 -> (((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (owner as ChatFragment).defaultViewModelProviderFactory)
            9 -> (((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (owner as ShareFragment).defaultViewModelProviderFactory)
            10 -> (((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (owner as TransferChatFragment).defaultViewModelProviderFactory)
            // Only the `value` inside the CommunicationInfo reaches the context menu helper.
            11 -> {
                (owner as CreateSmsFragment).contextMenuHelper.accept((source as CommunicationInfo).value)
                Unit
            }
            12 -> (((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (owner as CreateSmsFragment).defaultViewModelProviderFactory)
            13 -> (((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (owner as SmsNumberDialog).defaultViewModelProviderFactory)
            // The selected emoji string, possibly null, goes to the adapter's selection relay.
            14 -> {
                (owner as EmojiAdapter).emojiSelection.accept(source as String?)
                Unit
            }
            // Reached through the secondary constructor.
            15 -> {
                (owner as ScheduleArgs).attach(source as NavBackStackEntry)
                Unit
            }
            16 -> (((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (owner as ScheduleAddParticipantsFragment).defaultViewModelProviderFactory)
            17 -> ViewModelFactories.create((owner as ScheduleFragment).requireActivity(), ((source as Lazy<*>).value as NavBackStackEntry).arguments)
            18 -> (((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (owner as ScheduleListFragment).defaultViewModelProviderFactory)
            19 -> ViewModelFactories.create((owner as AddContactFragment).requireActivity(), ((source as Lazy<*>).value as NavBackStackEntry).arguments)
            // Only the call item's params are forwarded, not the item itself.
            20 -> {
                (owner as ContactsFragment).callSubject.accept((source as CallItem).params)
                Unit
            }
            // The deleted contact's id is pushed into the view model's `pagingTrigger`.
            21 -> {
                (owner as ContactsFragment).getViewModel().pagingTrigger.onNext(((source as DeleteAction).contact.id))
                Unit
            }
            // Only the dial action's number is forwarded.
            22 -> {
                (owner as ContactsFragment).actionSubject.accept((source as DialAction).number)
                Unit
            }
            // The edited contact is stored under the key "contact" in the action's arguments
            // before navigating; `findNavController` throws if the fragment is not hosted in a
            // navigation graph.
            23 -> {
                navigateSafely(androidx.navigation.fragment.NavHostFragment.findNavController(owner as ContactsFragment), ActionContactsToAddContact().apply {
                    arguments.put("contact", (source as EditAction).contact)
                }, null)
                Unit
            }
            // When the fragment has no activity, nothing is composed and Unit is still returned.
            24 -> {
                (owner as ContactsFragment).activity?.let { compose(it, (source as EmailAction).email) }
                Unit
            }
            // The SMS item is rewrapped as a DialAction that carries its name and number.
            25 -> {
                (owner as ContactsFragment).messageSubject.accept((source as SmsItem).let { DialAction(it.name, it.number) })
                Unit
            }
            // The voicemail item's number is sent to the search subject.
            26 -> {
                (owner as ContactsFragment).searchSubject.accept((source as VoicemailItem).number)
                Unit
            }
            // Index 27 falls back to the ContactsFragment default, and index 28 falls back to the
            // ContactBadgeFragment default.
            27 -> (((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (owner as ContactsFragment).defaultViewModelProviderFactory)
            28 -> (((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (owner as ContactBadgeFragment).defaultViewModelProviderFactory)
            else -> (((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (owner as ContactsSearchFragment).defaultViewModelProviderFactory)
        }
    }
}
