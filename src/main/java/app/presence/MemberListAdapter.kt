/*
 * Adapter for a list of groups in which getView and getDropDownView share bindView with different
 * row layouts, each filling text1 with the group's label. Both inflater and items are lateinit and
 * must be assigned before the adapter is first asked for a count or a view.
 */
package app.presence

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.chats.data.GroupInfo
import app.dispatch.concatThreeStrings
import com.telvafen.syronor.R

internal class MemberListAdapter : BaseAdapter() {
    lateinit var inflater : LayoutInflater
    
    lateinit var items : List<GroupInfo>
    
    fun bindView(position: Int, convertView: View?, id: Int, parent: ViewGroup) : View {
        val view = convertView ?: inflater.inflate(id, parent, false)
        
        view.findViewById<TextView>(android.R.id.text1)!!.text = items[position].run {
            // Only a group with a valid id and a non-empty bridge name shows the bridge name, a
            // backslash and the group name joined through concatThreeStrings; every other group
            // shows its group name alone.
            if(hasValidId()) {
                val bridgeName = bridgeName
                if(bridgeName.isNotEmpty()) concatThreeStrings(bridgeName, "\\", groupName) else groupName
            }
            else groupName
        }
        
        return view
    }
    
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(position, convertView, R.layout.list_item_member_group, parent)
    }
    
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(position, convertView, R.layout.cft_status_send_to_spinner_list_item, parent)
    }

    override fun getCount(): Int {
        return items.size
    }
    
    override fun getItem(position: Int): Any {
        return items[position]
    }
    
    /**
     * Row ids are positions, so the same group gets a different id after items change order.
     */
    override fun getItemId(position: Int): Long = position.toLong()
}
