/*
 * Feeds a RecyclerView with contact badge rows: extension, phone and email rows, plus footer rows
 * for null entries or entries with no type. getItemViewType maps each row to a view type, and
 * onCreateViewHolder builds the matching holder. onBindViewHolder casts the holder back by row
 * type, fills its text and wires each button to a listener that carries the row's data and an
 * action number. Those listeners emit on the adapter's event subjects, which the badge screen
 * reads through the aliases. isEditable and isDeletable are read at bind time to decide which
 * extra buttons show.
 */
package app.contactbadge

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.dialog.ClipboardCopier as ClipboardService
import app.shared.ViewFinder
import com.telvafen.syronor.R
import viewmodel.PublishSubject

/**
 * clipboardService is handed unchanged to every non-footer holder; the adapter itself never calls
 * it.
 */
class ContactBadgeAdapter(val clipboardService: ClipboardService) :
    RecyclerView.Adapter<ViewHolder>() {
    /**
     * A null entry stands for a footer row and is never bound. Assigning a new list does not by
     * itself notify the RecyclerView.
     */
    var items: List<ContactBadgeItem?> = emptyList()
    /**
     * Emits the extension number from the copy button and from a tap on the extension row's
     * actions area (ExtensionClickListener actions 0 and 3).
     */
    val copyNumberEvent = PublishSubject<String>()
    /**
     * Emits the extension number when an extension row's call button is tapped.
     */
    val callNumberEvent = PublishSubject<String>()
    /**
     * Emits the email address from both the email copy button and the email row's actions area.
     */
    val copyEmailEvent = PublishSubject<String>()
    /**
     * Carries the extension's chatAddress, not its number; only the chat button feeds it.
     */
    val copyExtensionEvent = PublishSubject<String>()
    /**
     * ContactBadgeClickListener feeds it with mainNumber for contacts that are not local; no row
     * listener here writes to it.
     */
    val chatEvent = PublishSubject<String>()

    // The row events under the names the badge screen subscribes to.
    val clicks get() = callNumberEvent
    val copies get() = copyNumberEvent
    val copyExtensions get() = copyExtensionEvent
    val copyEmails get() = copyEmailEvent
    /**
     * Both flags are read only inside onBindViewHolder, so rows already on screen keep their
     * buttons until they are rebound.
     */
    var isEditable = false
    var isDeletable = false

    /** Whether chats can be used: the extension rows show their chat button (isDeletable). */
    var extensionsUsable: Boolean
        get() = isDeletable
        set(value) { isDeletable = value }

    /** Whether SMS can be sent: the phone rows show their third action (isEditable). */
    var noProxiesRequired: Boolean
        get() = isEditable
        set(value) { isEditable = value }

    companion object{
        // one past the last row type, so the footer never collides with a row's view type
        @JvmField
        val footerViewType = ContactRowType.EMAIL.viewType + 1
    }

    /**
     * Footer entries (nulls) count as rows too.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * A null entry and an entry whose type is null both fall back to the footer type, and
     * onBindViewHolder skips both.
     */
    override fun getItemViewType(position: Int): Int {
        return this.items[position]?.type?.viewType ?: footerViewType
    }

    /**
     * The casts below hold only if each row type's viewType equals the number onCreateViewHolder
     * uses for that holder class; a mismatch throws ClassCastException here.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, index: Int) {
        val activeLine= items[index]
        if (activeLine==null)
            return
        val lineType=activeLine.type
        if(lineType==null) return
        when(lineType){
            ContactRowType.EXTENSION -> {
                var viewHolder=viewHolder as NumberViewHolder
                // An EXTENSION row must carry extensionItem, or this throws NullPointerException.
                var extension=activeLine.extensionItem!!
                var isDeletable=isDeletable
                viewHolder.bindData(extension.extensionNumber)
                viewHolder.hintTextView.setText(R.string.contact_badge_label_extension)
                viewHolder.hideActions()
                var copyButton=viewHolder.copyButton
                copyButton.visibility=View.VISIBLE
                // The action number picks the event in ExtensionClickListener: 0 copies the
                // number, 1 calls it, 2 sends chatAddress, and 3 (the actions area) copies the
                // number again.
                copyButton.setOnClickListener(ExtensionClickListener(viewHolder,extension, 0))
                var callButton=viewHolder.callButton
                callButton.visibility=View.VISIBLE
                callButton.setOnClickListener(ExtensionClickListener(viewHolder,extension, 1))
                var chatButton = viewHolder.chatButton
                // Visibility is set in both branches because holders are recycled: a holder once
                // bound with the chat button shown must hide it when isDeletable is now false.
                if (isDeletable) {
                    chatButton.visibility = View.VISIBLE
                    chatButton.setOnClickListener(
                        ExtensionClickListener(
                            viewHolder,
                            extension,
                            2
                        )
                    )
                } else {
                    chatButton.visibility = View.GONE
                }
                viewHolder.moreButton.setOnClickListener(
                    ExtensionClickListener(
                        viewHolder,
                        extension,
                        3
                    )
                )
            }
            ContactRowType.PHONE -> {
                // IconActionViewHolder's buttons are wired to ActionClickListener with actions 0
                // to 3; that listener decides what each one does.
                var viewHolder=viewHolder as IconActionViewHolder
                var phoneItem=activeLine.phoneItem!!
                var isEditable=isEditable
                viewHolder.bindData(phoneItem.phoneNumber)
                var type = phoneItem.communicationType
                viewHolder.hintTextView.setText(type.labelRes())
                viewHolder.hideActions()
                // The communication type alone decides whether the first and second button and the
                // actions-area listeners are attached. When it does not support actions,
                // firstButton becomes INVISIBLE, which, unlike GONE, keeps its space in the
                // layout.
                var isSmsEnabled = type.supportsActions()
                var firstButton=viewHolder.firstButton
                if (isSmsEnabled){
                    firstButton.visibility=View.VISIBLE
                    firstButton.setOnClickListener(ActionClickListener(viewHolder,phoneItem,0))
                    var secondButton=viewHolder.secondButton
                    secondButton.visibility=View.VISIBLE
                    secondButton.setOnClickListener(ActionClickListener(viewHolder,phoneItem,1))
                    viewHolder.actionsLayout.setOnClickListener(ActionClickListener(viewHolder,phoneItem,2))
                } else {
                    firstButton.visibility=View.INVISIBLE
                }
                var thirdButton=viewHolder.thirdButton
                // The third button needs both the type's support and isEditable. For example, a
                // supporting type with isEditable false leaves it GONE.
                if (isEditable&&isSmsEnabled) {
                    thirdButton.visibility= View.VISIBLE
                    thirdButton.setOnClickListener(ActionClickListener(viewHolder,phoneItem,3))
                } else {
                    thirdButton.visibility=View.GONE
                }
            }
            ContactRowType.EMAIL -> {
                // Both listeners send the same address on copyEmailEvent, so the button and the
                // actions area act alike.
                var viewHolder=viewHolder as EmailViewHolder
                var emailItem=activeLine.emailItem!!
                viewHolder.bindData(emailItem.emailAddress)
                viewHolder.hintTextView.setText(R.string.title_email)
                viewHolder.hideActions()

                var copyButton=viewHolder.copyButton
                copyButton.visibility=View.VISIBLE
                    copyButton.setOnClickListener(EmailClickListener(viewHolder,emailItem,
                        0
                    ))
                viewHolder.actionsLayout.setOnClickListener(EmailClickListener(viewHolder,emailItem,
                    1
                ))
            }
        }
    }

    /**
     * index is the view type from getItemViewType. The first when builds a binding, held in
     * layoutId, and the second wraps it in the holder class for that type. Any type other than 0,
     * 1, 2 or the footer type throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, index: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val layoutId = when (index) {
            footerViewType -> {
                val view = inflater.inflate(R.layout.contact_badge_footer, parent, false)
                // The footer layout must contain contactHolder; if it is missing, the resource
                // name goes into a NullPointerException so the failing layout can be found.
                val buttonView= ViewFinder.findChildViewById(view,R.id.contactHolder)
                    ?: run{
                        val resName = view.resources.getResourceName(R.id.contactHolder)
                        throw NullPointerException("Missing required view with ID: $resName")
                    }
                // The footer root is cast to LinearLayout, so the layout's top view must be one.
                ContactBadgeFooterBinding(view as LinearLayout,buttonView)
            }
            else -> {
                ContactBadgeActionBinding.inflate(inflater, parent)
            }
        }
        return when (index) {
            1 -> IconActionViewHolder(layoutId as ContactBadgeActionBinding, clipboardService, this)
            2 -> EmailViewHolder(layoutId as ContactBadgeActionBinding, clipboardService, this)
            0 -> NumberViewHolder(
                layoutId as ContactBadgeActionBinding,
                clipboardService,
                this
            )
            footerViewType -> ContactBadgeFooterViewHolder((layoutId as ContactBadgeFooterBinding).root)
            else -> throw IllegalArgumentException("Unexpected type of view")
        }
    }
}
