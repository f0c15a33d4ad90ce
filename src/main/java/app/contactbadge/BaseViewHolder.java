/*
 * Abstract RecyclerView view holder base that only hands its item view to the superclass.
 */
package app.contactbadge;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
