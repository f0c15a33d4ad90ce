/*
 * Binds a list of TeamMember rows into RecyclerView holders and publishes the wiring of each row
 * to outside subscribers. Callers set [items] and [selectionMode], then call refreshAll. Each bind
 * reads both values, sets the visibility and click target of every row control, and emits a
 * ContextMenuParams on contextMenuBinds. In selection mode a row shows call and SMS buttons;
 * otherwise it shows chat and menu buttons. A failure during a bind is logged and swallowed.
 */
package app.presence

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LayoutPresenceRowBinding
import app.desktop.AppLog
import app.desktop.LogLevel
import app.shared.formatErrorMessage
import app.shared.formatExtensionStatus
import app.tasks.ClickDispatcher
import app.tasks.CommitActionParams
import io.reactivex.rxjava3.subjects.PublishSubject
import com.jakewharton.rxrelay3.PublishRelay
import com.telvafen.syronor.R
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.syronor.util.images.DrawableEntity
import com.telvafen.util.asserts.Asserts
import com.telvafen.widget.UserImageData

/**
 * Adapter for the presence list; each row shows one TeamMember, and clicks and context-menu setup
 * are pushed out through the PublishSubject streams rather than handled here.
 */
class PresenceAdapter(
    val schedulerProvider: SchedulerProvider,
    val asserts: Asserts
) : RecyclerView.Adapter<PresenceRowViewHolder>() {

    companion object {
        @JvmField
        val TAG: String = "VoipClient." + "PresenceAdapter"

        /** The log tag under the name the presence screen reports by. */
        val tag: String get() = TAG
    }

    /**
     * Read only during a bind, so flipping it leaves rows already drawn unchanged until they are
     * bound again, for example through refreshAll.
     */
    var selectionMode = false

    /** The rows' two-action mode, as the presence state carries it (the same flag as [selectionMode]). */
    var grouped: Boolean
        get() = selectionMode
        set(value) {
            selectionMode = value
        }

    /** Redraws every row after [items] was replaced outright. */
    fun refreshAll() = notifyDataSetChanged()
    /**
     * Assigning a new list does not notify the RecyclerView; call refreshAll afterwards, or the
     * old count and rows stay on screen.
     */
    var items: List<TeamMember> = emptyList()

    val contextMenuBinds = PublishSubject.create<ContextMenuParams>()
    val itemClicks = PublishRelay.create<Any>()
    val viewClicks = PublishSubject.create<Any>()

    /** The members whose chat button was tapped (the same stream as [viewClicks]). */
    val memberClicks: PublishSubject<Any> get() = viewClicks

    override fun getItemCount(): Int = items.size
    /**
     * Row ids equal positions, so the row at position 3 has id 3 whichever member it shows.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /** Sets the adapter up before it is attached: its rows keep stable ids (their positions). */
    fun initialize() {
        // Must run before any observer registers, because RecyclerView throws if stable ids are
        // toggled while observers exist.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresenceRowViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.layout_presence_row, parent, false)
        val binding = LayoutPresenceRowBinding.bind(view)
        return PresenceRowViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PresenceRowViewHolder, position: Int) {
        try {
            val item = items[position]
            bindItem(holder, item)
        } catch (ex: Exception) {
            // Logs only when the global level allows Error; a configured logger then applies its
            // own level, and with no logger the message goes to the Android log. The exception is
            // not rethrown, so the holder keeps whatever its last bind left.
            if (AppLog.minLevel <= LogLevel.Error) {
                val logger = AppLog.logger
                if (logger != null) {
                    if (logger.minLevel <= LogLevel.Error) {
                        logger.sink.write(LogLevel.Error, TAG, formatErrorMessage(ex, "failed filling view", false))
                    }
                } else {
                    Log.println(Log.ERROR, TAG, formatErrorMessage(ex, "failed filling view", false))
                }
            }
        }
    }

    fun bindItem(presenceRowViewHolder: PresenceRowViewHolder, item: TeamMember) {
        with(presenceRowViewHolder) {
            val context = itemView.context
            val details = formatExtensionStatus(item.lookupKey, item.status.getDetailedText(context))
            val uriProvider: DrawableEntity.Uri = DrawableEntity.Uri(item.pictureUrl)
            val icon = item.status.icon
            val data: UserImageData = UserImageData(uriProvider, item.initials, icon)

            with(binding) {
                title.text = item.displayName
                this.details.text = details
                image.setData(data, false)
            }

            // One params object, built with the flag false, is shared by the row, call, SMS and
            // root-view listeners; only the integer passed to CommitClickListener (0 to 3) differs
            // between them.
            val commitParams = CommitActionParams(item.lookupKey, item.displayName, false)
            // The user's own extension is hidden in
            // every mode.
            if (item.isMyExtension) {
                // Both branches set visibility because holders are recycled: a view last used for
                // the user's own row would otherwise stay GONE.
                itemView.visibility = View.GONE
            } else {
                itemView.visibility = View.VISIBLE
                itemView.setOnClickListener(CommitClickListener(this@PresenceAdapter, commitParams, 0))
            }

            // With selectionMode true on another member's row, the call and SMS buttons are
            // VISIBLE while chat and menu are GONE; with it false, chat appears only if canChat is
            // set, and the menu appears.
            if (selectionMode && !item.isMyExtension) {
                callButton.visibility = View.VISIBLE
                callButton.setOnClickListener(CommitClickListener(this@PresenceAdapter, commitParams, 1))
            } else {
                callButton.visibility = View.GONE
            }

            if (selectionMode && !item.isMyExtension) {
                smsButton.visibility = View.VISIBLE
                smsButton.setOnClickListener(CommitClickListener(this@PresenceAdapter, commitParams, 2))
            } else {
                smsButton.visibility = View.GONE
            }

            if (item.canChat && !item.isMyExtension && !selectionMode) {
                chatButton.visibility = View.VISIBLE
                chatButton.setOnClickListener(ClickDispatcher(this@PresenceAdapter, 2, item))
            } else {
                chatButton.visibility = View.GONE
            }

            // context menu
            menuButton.visibility = if (selectionMode) View.GONE else View.VISIBLE
            menuButton.tag = item

            rootView.tag = item

            if (item.isMyExtension || selectionMode) {
                rootView.isClickable = false
            } else {
                // Setting a click listener also makes the view clickable again, which undoes the
                // false set when this holder last showed the user's own row or selection mode.
                rootView.setOnClickListener(CommitClickListener(this@PresenceAdapter, commitParams, 3))
            }

            // the context menu is enabled only outside of selection mode
            val binder = ContextMenuParams(rootView, menuButton, !selectionMode)
            // Emitted at the end of every bind, including rebinds of recycled holders, once
            // visibility and listeners are final; mode 13 of PresenceConsumer reads the enabled
            // flag to register or unregister the menu.
            contextMenuBinds.onNext(binder)
        }
    }
}
