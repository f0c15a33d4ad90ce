package app.selection

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the list rows that can be selected (voicemails): the adapter marks a selected row by
 * activating its item view, so the row's background shows the selection.
 */
abstract class SelectionViewHolder(view: View) : RecyclerView.ViewHolder(view)
