/*
 * RecyclerView holder for one recipient row; it keeps the generated binding for the row's views
 * and the RecipientAdapter passed in as callbacks.
 */
package app.chatlist;

import app.databinding.RecipientItemBinding;

public final class ItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final RecipientItemBinding binding;
    public final RecipientAdapter callbacks;

    public ItemViewHolder(RecipientItemBinding recipientItemBinding, RecipientAdapter recipientAdapter) {
        // The binding's root view becomes this holder's itemView.
        super(recipientItemBinding.root);
        this.binding = recipientItemBinding;
        this.callbacks = recipientAdapter;
    }
}
