package app.desktop2

import androidx.recyclerview.widget.RecyclerView
import bindings.ListItemBinding

/** One row of the credits list: the row's views and the adapter its clicks go to. */
class LicenseViewHolder(val adapter: LicenseAdapter, val binding: ListItemBinding) :
    RecyclerView.ViewHolder(binding.root)
