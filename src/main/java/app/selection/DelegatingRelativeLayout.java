/*
 * Abstract RelativeLayout that answers resolveDelegate through a ComponentManager built from
 * itself on first call and reused afterwards.
 */
package app.selection;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import components.ComponentManager;

import contracts.FwFragmentContract;

public abstract class DelegatingRelativeLayout
    extends RelativeLayout implements FwFragmentContract {

  /**
   * Null until the first resolveDelegate call.
   */
  public ComponentManager delegate;
  public boolean dirty;
  /**
   * 1 for the three-argument constructor and 0 for the four-argument one; resolveDelegate treats
   * both alike.
   */
  public final int mode;

  public DelegatingRelativeLayout(Context ctx, AttributeSet as, int i) {
    super(ctx, as, i);
    mode = 1;
  }

  public DelegatingRelativeLayout(Context ctx, AttributeSet as, int i, int i2) {
    super(ctx, as, i, i2);
    mode = 0;
  }

  // The manager is created lazily on first access.
  @Override public final Object resolveDelegate() {
    switch (mode) {
      case 0:
        if (delegate == null) delegate = new ComponentManager(this);
        return delegate.resolve();
      default:
        if (delegate == null) delegate = new ComponentManager(this);
        return delegate.resolve();
    }
  }
}
