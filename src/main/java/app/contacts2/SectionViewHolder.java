/*
 * A RecyclerView holder that keeps a section row's binding so the adapter can fill it; the
 * binding's root becomes the item view.
 */
package app.contacts2;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SectionBinding;

public final class SectionViewHolder extends RecyclerView.ViewHolder {

    public final SectionBinding binding;

    public SectionViewHolder(SectionBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
