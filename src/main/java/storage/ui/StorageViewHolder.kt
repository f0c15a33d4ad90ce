package storage.ui

import androidx.recyclerview.widget.RecyclerView
import binding.ItemViewBinding

/** One row of [StorageAdapter]: its bound views and the adapter whose relay gets its clicks. */
class StorageViewHolder(val binding: ItemViewBinding, val adapter: StorageAdapter) :
    RecyclerView.ViewHolder(binding.container)
