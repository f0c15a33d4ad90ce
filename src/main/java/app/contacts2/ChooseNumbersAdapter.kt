/*
 * Feeds a list view with one checkable row per communication entry. The constructor adds the
 * entries already in the current selection to the selectedItems list passed in. Each bind works
 * out the row's checked state from selectedItems, otherItems and the selection. It disables the
 * row whose normalized value equals the normalized number. A click on a row goes to a
 * CommunicationCheckListener given the holder, this adapter, the entry and its position.
 */
package app.contacts2

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import app.voicemail.ContactNameUpdater as UpdaterBasic
import app.desktop.AppLog
import app.desktop.LogLevel
import app.util.containsCommunicationInfo
import com.telvafen.syronor.R
import com.telvafen.syronor.contacts.CommunicationInfo

class CommunicationAdapter(
    number: String,
    val selected: List<SelectedParticipant>,
    val items: List<CommunicationInfo>,
    @JvmField val selectedItems: ArrayList<CommunicationInfo>,
    @JvmField val otherItems: ArrayList<CommunicationInfo>
) : BaseAdapter() {
    /**
     * Normalized once here, so each row compares it with the entry's normalizedValue without
     * normalizing again.
     */
    val normalizedNumber: String = NumberNormalizer.normalize(number)

    init {
        // Items already part of the current selection start out checked
        selectedItems.addAll(items.filter { selected.containsCommunicationInfo(it) })
    }

    override fun getCount(): Int = items.size
    override fun getItem(position: Int): Any = items[position]
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused through its holder; otherwise a new row is inflated without
        // being attached to the parent.
        val holder = if (convertView != null) UpdaterBasic.of(convertView) else UpdaterBasic.of(
            LayoutInflater.from(parent.context).inflate(R.layout.contact_choose_number_item, parent, false))

        val item = items[position]
        with(holder) {
            (text as TextView).text = item.value
            // Only the entry matching the given number is greyed out; every other row stays
            // clickable.
            val enabled = item.normalizedValue != normalizedNumber
            // && binds tighter than ||, so an entry in selectedItems is always checked. An entry
            // in otherItems is unchecked even if the current selection holds it.
            val isSelected = item in selectedItems || item !in otherItems && selected.containsCommunicationInfo(item)
            // The message is built only at Verbose level. It goes to AppLog's logger when one is
            // set, and to Android's log otherwise.
            if (AppLog.level <= LogLevel.Verbose) {
                val logger = AppLog.logger
                val message = "getView[$position]: type = ${item.type}, selected = $isSelected"
                if (logger != null) {
                    if (logger.minLevel <= LogLevel.Verbose) logger.sink.log(LogLevel.Verbose, TAG, message)
                } else {
                    Log.println(Log.VERBOSE, TAG, message)
                }
            }
            val box = checkBox as CheckBox
            box.isChecked = isSelected
            box.isEnabled = enabled
            val root = container as LinearLayout
            root.isEnabled = enabled
            // A new listener is set on every bind, so a recycled row acts on its current item and
            // position.
            root.setOnClickListener(CommunicationCheckListener(this, this@CommunicationAdapter, item, position))
            return root
        }
    }

    companion object {
        const val TAG = "VoipApp.ChooseNumbersAdapter"
    }
}
