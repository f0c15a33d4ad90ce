/*
 * One View.OnClickListener class routes clicks from many screens: each instance holds a target, an
 * integer kind and a payload. On click it casts target and payload to the types that kind expects
 * and passes the payload on. Most kinds push the payload onto a stream on the target with onNext
 * or invoke a callback property on it, and a few do extra UI work first. No state is shared
 * between instances, and any kind outside 0 to 23 falls to the ClickHolder branch.
 */
package app.tasks

import android.view.View
import android.widget.ImageButton

import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.R
import com.telvafen.syronor.contacts.CommunicationInfo
import com.telvafen.syronor.dialer.keypad.KeypadView
import com.telvafen.syronor.presence.PresenceFragment
import com.telvafen.syronor.profiles.ProfilesDialogFragment
import com.telvafen.syronor.storage.StoredEntity

import com.telvafen.syronor.chats.viewholders.ChatAudioViewHolder as AudioMessageViewHolder
import com.telvafen.syronor.chats.viewholders.ChatDocumentViewHolder as FileMessageViewHolder
import com.telvafen.syronor.chats.viewholders.ChatImageViewHolder as ImageMessageViewHolder
import com.telvafen.syronor.chats.viewholders.ReactionViewHolder
import com.telvafen.syronor.chats.viewholders.ChatTextViewHolder as TextMessageViewHolder
import com.telvafen.syronor.chats.viewholders.ChatVideoViewHolder as VideoMessageViewHolder

import app.desktop.Profile
import app.desktop.DialpadDigit

import app.chatlist.ProviderItem
import app.chatlist.RecipientAdapter

import app.chat2.Reaction
import app.chat2.ChatEntryBase

import app.contacts2.ContactItem
import app.contacts2.CreateContactResult
import app.contacts2.CreateContactResultHolder as ItemViewHolder
import app.contacts2.SelectedParticipant
import app.contacts2.SelectedParticipantAdapter
import app.contacts2.ContactsAdapter

import app.presence.TeamMember
import app.presence.ContextMenuParams
import app.presence.PresenceAdapter

import app.profiles.ProfileViewHolder

import app.agentlist.QueueListAdapter
import app.agentlist.QueueListItem

import app.recording.RecordingParticipant
import app.recording.RecordingsAdapter

import storage.ui.StorageAdapter

import app.blf.BlfItem
import app.blf.BlfViewHolder

import app.chatlist.ChatListAdapter
import app.chatlist.ChatSelectorViewModelProvider

import app.contacts3.CommunicationInfoAdapter

import app.desktop2.LicenseAdapter

import licenses.License as LicenseItem

import app.navigation.SwitchToProfileSettingsDirection

import app.options.ClickDigit
import app.options.ClickHolder

// Shared click listener; kind selects how target and payload are interpreted.
class ClickDispatcher(val target: Any, val kind: Int, val payload: Any) : View.OnClickListener {
    /**
     * Casts run only when the view is clicked, so a kind paired with a target or payload of
     * another type fails here with ClassCastException rather than when the listener is built.
     */
    override fun onClick(view: View) {
        val t = target
        val p = payload
        when (kind) {
            // Kinds 0 and 1 both target a KeypadView: kind 0 emits a button type, and kind 1 emits
            // a dialpad digit.
            0 -> (t as KeypadView).buttonClicks.onNext(p as KeypadView.ButtonType)
            1 -> (t as KeypadView).digitClicks.onNext(p as DialpadDigit)
            2 -> (t as PresenceAdapter).memberClicks.onNext(p as TeamMember)
            3 -> {
                val fragment = t as PresenceFragment
                val params = p as ContextMenuParams
                val h = fragment.activity
                // The context menu opens only while the fragment has an activity, and when
                // activity is null the click is dropped.
                if (h != null) h.openContextMenu(params.anchor)
            }
            4 -> (t as ProfileViewHolder).onProfileClick.invoke(p as Profile)
            5 -> {
                val f = t as ProfilesDialogFragment
                val profile = p as Profile
                // The cast assumes the host activity is a DesktopFragmented, and any other
                // activity or a null one throws.
                val a = f.activity as DesktopFragmented
                val key = profile.key
                // Navigation is skipped when switch_account is already the current screen, but the
                // drawer is closed and the dialog dismissed either way.
                if (!a.isCurrentScreen(R.id.switch_account)) {
                    a.navigate(a.navController(), SwitchToProfileSettingsDirection(key))
                }
                a.closeDrawer()
                f.dismiss()
            }
            6 -> (t as QueueListAdapter).itemClicks.onNext(p as QueueListItem)
            7 -> (t as RecordingsAdapter).participantClicks.onNext(p as RecordingParticipant)
            8 -> (t as StorageAdapter).callbacks.entityClicks.onNext(p as StoredEntity)
            // Kinds 9 to 13 all pass a ChatEntryBase and differ only in which message view holder
            // type the target must be.
            9 -> (t as TextMessageViewHolder).onEntryClick.invoke(p as ChatEntryBase)
            10 -> (t as FileMessageViewHolder).onEntryClick.invoke(p as ChatEntryBase)
            11 -> (t as ImageMessageViewHolder).onEntryClick.invoke(p as ChatEntryBase)
            12 -> (t as VideoMessageViewHolder).onEntryClick.invoke(p as ChatEntryBase)
            13 -> (t as AudioMessageViewHolder).onEntryClick.invoke(p as ChatEntryBase)
            14 -> (t as ReactionViewHolder).onReactionClick.invoke(p as Reaction)
            15 -> (t as BlfViewHolder).itemClicks.onNext(p as BlfItem)
            16 -> (t as ChatListAdapter).itemClicks.onNext(p as ChatSelectorViewModelProvider)
            17 -> (t as RecipientAdapter).callbacks.providerClicks.onNext(p as ProviderItem)
            18 -> (t as SelectedParticipantAdapter).itemClicks.onNext(p as SelectedParticipant)
            19 -> {
                val h = t as ItemViewHolder
                val result = p as CreateContactResult
                (h.binding.actionButton as ImageButton).visibility = View.GONE
                // The action button is hidden before the callback runs, so it is gone even if the
                // callback throws.
                h.onItemClick.invoke(result)
            }
            // This payload must be a CommitActionParams, which is declared in this package.
            20 -> (t as ContactsAdapter).commitActions.onNext(p as CommitActionParams)
            // The contact inside the ContactItem is emitted, not the item itself.
            21 -> (t as ContactsAdapter).deleteClicks.onNext((p as ContactItem).contact)
            22 -> {
                val a = t as CommunicationInfoAdapter
                val info = p as CommunicationInfo
                // onInfoClick is nullable, and when it is unset the click does nothing.
                a.onInfoClick?.invoke(info)
            }
            23 -> (t as LicenseAdapter).libraryClicks.onNext(p as LicenseItem)
            else -> (t as ClickHolder).onItemClick.invoke(p as ClickDigit)
        }
    }
}
