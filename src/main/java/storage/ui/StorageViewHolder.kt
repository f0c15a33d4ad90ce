package storage.ui

import androidx.recyclerview.widget.RecyclerView
import binding.ItemStorageBinding

/** One row of [StorageAdapter]: its bound views and the adapter whose relay gets its clicks. */
class StorageViewHolder(val binding: ItemStorageBinding, val adapter: StorageAdapter) :
    RecyclerView.ViewHolder(binding.container)
