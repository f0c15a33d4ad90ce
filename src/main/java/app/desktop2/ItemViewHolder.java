/*
 * RecyclerView holder whose item view is the binding's primary view cast to `FrameLayout`; it
 * keeps the adapter listener and the binding for later binding.
 */
package app.desktop2;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.bitmap.DispatchFunction;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

	public final LicenseAdapter listener;
	public final DispatchFunction binding;

	public ItemViewHolder (LicenseAdapter listener, DispatchFunction binding) {
		super((FrameLayout) binding.primary);
		this.listener = listener;
		this.binding = binding;
	}
}
