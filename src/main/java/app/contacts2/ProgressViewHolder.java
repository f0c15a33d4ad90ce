/*
 * A bare RecyclerView holder for a view the caller builds; it keeps no references beyond what the
 * base class holds.
 */
package app.contacts2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ProgressViewHolder extends RecyclerView.ViewHolder {

    public ProgressViewHolder(View itemView) {
        super(itemView);
    }
}
