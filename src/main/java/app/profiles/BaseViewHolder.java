/*
 * Abstract RecyclerView view holder base that only passes itemView to the superclass.
 */
package app.profiles;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
  public BaseViewHolder(final View itemView) {
    super(itemView);
  }
}
