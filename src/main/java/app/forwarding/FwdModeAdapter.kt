/*
 * Shows forward modes in a spinner, one row per FwdMode, with the mode's string resource as its
 * text. The closed view and the drop-down use different layouts but share createItemView.
 */
package app.forwarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.telvafen.syronor.forwarding.destcontrol.FwdMode

class FwdModeAdapter : BaseAdapter() {

    /**
     * Must be set before the adapter is asked for a count or a view, or the lateinit access
     * throws.
     */
    lateinit var modes: List<FwdMode>

    /** The modes the spinner offers (the same list as [modes]). */
    var fwdModes: List<FwdMode>
        get() = modes
        set(value) { modes = value }

    override fun getCount() = modes.size

    override fun getItem(position: Int) = modes[position]

    /**
     * The string resource id doubles as the row id, so two modes with the same string id share a
     * row id.
     */
    override fun getItemId(position: Int) = modes[position].stringId.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createItemView(position, convertView, 2131558576, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createItemView(position, convertView, 2131558575, parent)
    }

    /**
     * A recycled convertView is reused as is, so both layouts need a TextView with id text1. Only
     * the text is reset for each position.
     */
    fun createItemView(position: Int, convertView: View?, layoutRes: Int, parent: ViewGroup): View {
        val context = parent.context
        val item = modes[position]

        val inflater = LayoutInflater.from(context)
        val view = convertView ?: inflater.inflate(layoutRes, parent, false)
        view.findViewById<TextView>(android.R.id.text1)!!.text = context.getText(item.stringId)
        return view
    }

}
