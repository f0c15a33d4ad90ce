package app.profiles;

import android.view.View;

import androidx.recyclerview.widget.m0_2;

/**
 * Common parent for view holders, passing the item view straight through.
 */
public abstract class BaseViewHolder extends m0_2 {
  public BaseViewHolder(final View itemView) {
    super(itemView);
  }
}
