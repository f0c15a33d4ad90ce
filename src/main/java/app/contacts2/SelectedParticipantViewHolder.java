/*
 * A RecyclerView holder that keeps a selected participant row's binding for the adapter. The
 * binding's root must be a RelativeLayout, or the constructor's cast throws ClassCastException.
 */
package app.contacts2;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.voicemail.ContactNameUpdater;

public final class SelectedParticipantViewHolder extends RecyclerView.ViewHolder {

    public final ContactNameUpdater binding;

    public SelectedParticipantViewHolder(ContactNameUpdater binding) {
        super((RelativeLayout) binding.root);
        this.binding = binding;
    }
}
