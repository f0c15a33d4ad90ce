/*
 * Abstract holder that passes its view to m0_2 and implements EngineTaskBuilder.
 */
package app.selection;

import android.view.View;

import androidx.recyclerview.widget.m0_2;

public abstract class UserViewHolder extends m0_2 implements EngineTaskBuilder {
  public UserViewHolder(final View view) {
    super(view);
  }
}
