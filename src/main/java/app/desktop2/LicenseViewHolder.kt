package app.desktop2

import androidx.recyclerview.widget.RecyclerView
import bindings.ItemLicenseBinding

/** One row of the credits list: the row's views and the adapter its clicks go to. */
class LicenseViewHolder(val adapter: LicenseAdapter, val binding: ItemLicenseBinding) :
    RecyclerView.ViewHolder(binding.root)
