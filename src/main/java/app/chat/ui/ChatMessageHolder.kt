/*
 * Fills a call header row from a CallInfo and a user profile. Built with the first constructor,
 * the holder feeds the call's image and status text to two BehaviorSubjects and owns two
 * PublishSubjects, each also exposed through a hidden Observable. Built with the second, it only
 * stores the given views. bind and bindAvatar cast fields to the first constructor's types, so
 * they need a holder built with it.
 */
package app.chat.ui

import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.blocklist.NumberType
import app.call2.ConnectionEvent
import app.callinfo.CallHeaderClickListener
import app.callinfo.CallInfo
import app.callstatus.CallStatusTexts
import app.selection.UserProfile
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.telvafen.syronor.chats.widget.ChatMessageView
import com.telvafen.syronor.chats.widget.RepliedMessageView
import com.telvafen.syronor.dialer.CallQuality
import com.telvafen.widget.UserImage
import com.telvafen.widget.UserImageData
import java.util.Optional
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.optionals.getOrNull

/**
 * Holds the views of one of two layouts. The fields typed [Any] hold stream subjects when built
 * with the first constructor and views when built with the second one.
 */
class ChatMessageHolder {
    @JvmField
    val container: LinearLayout
    @JvmField
    val icon: ImageView
    /**
     * First constructor: receives Optional.ofNullable of the call image on every bind with a
     * present call, so a null image arrives as an empty Optional.
     */
    @JvmField
    val viewModel: Any
    @JvmField
    val nameText: TextView
    @JvmField
    val titleText: TextView
    /**
     * First constructor: the PublishSubject behind chatView, which holds its hide() view, so
     * holders of chatView can subscribe but not emit. progressBar and progressIndicator pair the
     * same way.
     */
    @JvmField
    val listView: Any
    @JvmField
    val avatarView: ViewGroup
    @JvmField
    val chatView: Any
    @JvmField
    val progressBar: Any
    @JvmField
    val progressIndicator: Any
    /**
     * bind replaces it with the bound call's id, while the second constructor stores a
     * RepliedMessageView here instead.
     */
    @JvmField
    var repliedMessage: Any
    @JvmField
    val statusText: TextView
    @JvmField
    val detailText: TextView
    @JvmField
    val actionText: TextView
    @JvmField
    val footerText: TextView?
    @JvmField
    val statusViewModel: Any

    constructor(
        nameText: TextView,
        titleText: TextView,
        statusText: TextView,
        container: LinearLayout,
        detailText: TextView,
        avatarView: UserImage,
        icon: ImageView,
        actionText: TextView,
        footerText: TextView?,
    ) {
        this.nameText = nameText
        this.titleText = titleText
        this.statusText = statusText
        this.container = container
        this.detailText = detailText
        this.avatarView = avatarView
        this.icon = icon
        this.actionText = actionText
        this.footerText = footerText
        viewModel = BehaviorSubject.create<Any>()
        statusViewModel = BehaviorSubject.create<Any>()
        val listClicks = PublishSubject.create<Any>()
        listView = listClicks
        chatView = listClicks.hide()
        val progressClicks = PublishSubject.create<Any>()
        progressBar = progressClicks
        progressIndicator = progressClicks.hide()
        actionText.text = "+ " + nameText.context.getString(2132017189)
        actionText.setOnClickListener(CallHeaderClickListener(this, 0))
        repliedMessage = ""
    }

    constructor(
        container: LinearLayout,
        icon: ImageView,
        viewModel: ImageView,
        nameText: TextView,
        titleText: TextView,
        listView: RecyclerView,
        avatarView: LinearLayout,
        chatView: ChatMessageView,
        progressBar: ProgressBar,
        progressIndicator: LinearProgressIndicator,
        repliedMessage: RepliedMessageView,
        statusText: TextView,
        detailText: TextView,
        actionText: TextView,
        footerText: TextView,
        statusViewModel: TextView,
    ) {
        this.container = container
        this.icon = icon
        this.viewModel = viewModel
        this.nameText = nameText
        this.titleText = titleText
        this.listView = listView
        this.avatarView = avatarView
        this.chatView = chatView
        this.progressBar = progressBar
        this.progressIndicator = progressIndicator
        this.repliedMessage = repliedMessage
        this.statusText = statusText
        this.detailText = detailText
        this.actionText = actionText
        this.footerText = footerText
        this.statusViewModel = statusViewModel
    }

    /**
     * An empty Optional clears title and name and hides title and action only. The icon, status
     * stream, footer and container listener keep what the last present call set.
     */
    fun bind(optional: Optional<CallInfo>) {
        if (!optional.isPresent) {
            titleText.text = ""
            titleText.visibility = View.GONE
            nameText.text = ""
            actionText.visibility = View.GONE
            return
        }
        val info = optional.get()
        repliedMessage = info.id
        (viewModel as BehaviorSubject<Any>).onNext(Optional.ofNullable(info.image))
        val connectionEvent = info.connectionEvent
        val quality = info.quality
        // A poor quality counts only while connectionEvent is not Monitoring, and a null quality
        // never counts.
        val isPoor = quality == CallQuality.Poor && connectionEvent != ConnectionEvent.Monitoring
        val status = statusText.context.getString(
            CallStatusTexts.textRes(info.callStatus, info.statusDetail, isPoor)
        )
        (statusViewModel as BehaviorSubject<Any>).onNext(status)
        val title = info.title
        titleText.text = title
        titleText.visibility = if (title.length > 0) View.VISIBLE else View.GONE
        // Besides the call kind and line, the action also needs an empty number, a present
        // numberType and a non-empty name other than LiveChat.
        val displayName = info.displayName
        nameText.text = displayName
        // The add button is only offered for a plain call on an external line.
        actionText.visibility = if (!info.isConference && info.number.length == 0 &&
            info.numberType.getOrNull() == NumberType.ExternalLine && displayName != "LiveChat" &&
            displayName.length > 0
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }
        val footer = info.status
        footerText?.text = footer
        // A null footerText skips both steps, and an empty status hides the footer.
        footerText?.visibility = if (footer.length > 0) View.VISIBLE else View.GONE
        // Ordinals 1 and 2 of connectionEvent fix the icon whatever the quality. Otherwise quality
        // ordinals 0 to 3 choose it, a null quality gives 0, and any higher ordinal throws
        // NoWhenBranchMatchedException.
        val iconRes = when (connectionEvent.ordinal) {
            1 -> 2131231122
            2 -> 2131231121
            else -> when (quality?.ordinal) {
                null -> 0
                0 -> 2131231168
                1 -> 2131231169
                2 -> 2131231166
                3 -> 2131231167
                else -> throw NoWhenBranchMatchedException()
            }
        }
        icon.setImageResource(iconRes)
        // An id of 0, for example from connectionEvent ordinal 0 with a null quality, hides the
        // view.
        icon.visibility = if (iconRes != 0) View.VISIBLE else View.GONE
        // Only a NotStarted call gets a click listener. Clearing it otherwise stops a listener
        // from an earlier NotStarted bind from carrying over to this call.
        if (connectionEvent == ConnectionEvent.NotStarted) {
            container.setOnClickListener(CallHeaderClickListener(this, 1))
            return
        }
        container.setOnClickListener(null)
    }

    /**
     * Needs the UserImage from the first constructor. An empty profile shows
     * UserImageData.AnonymousPerson rather than leaving the previous user's picture.
     */
    fun bindAvatar(profile: Optional<UserProfile>) {
        val avatarView = avatarView as UserImage
        if (profile.isPresent) {
            val user = profile.get()
            avatarView.setImageData(user, false)
            return
        }
        avatarView.setImageData(UserImageData.AnonymousPerson, false)
    }
}
