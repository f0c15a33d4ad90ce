/*
 * Keeps the four views of one profile status row, read once from a generated binding object, so a
 * RecyclerView adapter can fill them without looking them up again.
 */
package app.base;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ProfileStatusItemBinding;

public final class ProfileViewHolder extends RecyclerView.ViewHolder {
    public final ImageButton editButton;
    public final ImageView icon;
    public final TextView subtitle;
    public final TextView title;

    public ProfileViewHolder(ProfileStatusItemBinding binding) {
        // Each binding field is cast to a concrete widget type, so a layout whose root or children
        // change type fails here with ClassCastException.
        super((LinearLayout) binding.root);
        this.icon = (ImageView) binding.icon;
        this.title = (TextView) binding.title;
        this.subtitle = (TextView) binding.subtitle;
        this.editButton = (ImageButton) binding.editButton;
    }

    /** The edit button under the name the profile list's adapter reads. */
    public ImageButton getButton() {
        return editButton;
    }
}
