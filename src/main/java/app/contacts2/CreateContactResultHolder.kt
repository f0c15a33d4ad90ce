package app.contacts2

import androidx.recyclerview.widget.RecyclerView

/**
 * Holds one contact-creation result row and what a click on its retry button does with the row's
 * result (onItemClick).
 */
class CreateContactResultHolder(
    @JvmField val binding: CreateContactResultBinding,
    @JvmField val onItemClick: (CreateContactResult) -> Any?,
) : RecyclerView.ViewHolder(binding.getRoot())
