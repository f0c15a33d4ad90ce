/*
 * Zero-argument provider whose behaviour is picked by kind, with factory holding the object that
 * kind expects: a function, a view, a NavController, a fragment, a label, a listener or a
 * presenter. Some kinds read a value from the factory, and some return it unchanged. Kinds 6, 10,
 * 12 and 14, and every unlisted kind, call a nested ProviderLambda, so chains resolve recursively.
 * A factory of the wrong type for its kind throws ClassCastException when invoked.
 */
package app.queues.adapter

import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.conference.schedule.FragmentNavigation
import app.contacts2.LabelItem
import app.desktop2.DesktopPresenter
import app.dialog.ChangeListener
import com.telvafen.syronor.R
import com.telvafen.syronor.chats.widget.ChatMessageView
import com.telvafen.syronor.conference.ScheduleFragment
import com.telvafen.syronor.conference.ScheduleListFragment
import com.telvafen.syronor.contacts.AddContactResultsDialogFragment
import com.telvafen.syronor.contacts.ContactsFragment
import com.telvafen.syronor.contacts.badge.ContactBadgeFragment
import com.telvafen.syronor.contacts.search.ContactsSearchFragment
import com.telvafen.syronor.dev.DevFragment

// Provider whose result depends on the kind it was created with.
class ProviderLambda(
    val kind: Int,
    val factory: Any?,
) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> (factory as () -> Any?)()
        1 -> (factory as ChatMessageView).getPaddingBottom()
        2 -> {
            val source = factory as NavController
            // A new inflater is built on every call, using the controller's context.
            androidx.navigation.NavInflater(source.context)
        }
        3 -> (factory as FragmentNavigation).invoke()
        4 -> (factory as ScheduleFragment).findNavController().getBackStackEntry(R.id.schedule_list)
        5 -> factory as ScheduleListFragment
        6 -> (factory as ProviderLambda).invoke()
        7 -> (factory as AddContactResultsDialogFragment).findNavController().getBackStackEntry(R.id.add_contact)
        8 -> "ContactListItem.Label[" + (factory as LabelItem).text + "]"
        9 -> factory as ContactsFragment
        10 -> (factory as ProviderLambda).invoke()
        11 -> factory as ContactBadgeFragment
        12 -> (factory as ProviderLambda).invoke()
        13 -> factory as ContactsSearchFragment
        14 -> (factory as ProviderLambda).invoke()
        15 -> (factory as ChangeListener).currentValue()
        16 -> {
            // Pushes Unit into the connection control's change-request stream as a side effect,
            // then returns Unit.
            val control = (factory as DesktopPresenter).mfConnectionControl
            control.changeRequests.onNext(Unit)
            Unit
        }
        17 -> factory as DevFragment
        else -> (factory as ProviderLambda).invoke()
    }
}
