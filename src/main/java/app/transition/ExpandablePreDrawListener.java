/*
 * One-shot pre-draw listener. Before the next frame, it reapplies an expandable behavior's state
 * to a view, but only if the behavior's current state still equals the state recorded at
 * construction.
 */
package app.transition;

import android.view.View;
import android.view.ViewTreeObserver;

import app.callrecords.ExpandableAnchor;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

public final class ExpandablePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
  public final ExpandableBehavior behavior;
  public final View view;
  public final int expandedState;
  public final ExpandableAnchor anchor;

  public ExpandablePreDrawListener(ExpandableBehavior behavior, View view, int expandedState,
      ExpandableAnchor anchor) {
    this.behavior = behavior;
    this.view = view;
    this.expandedState = expandedState;
    this.anchor = anchor;
  }

  @Override
  public final boolean onPreDraw() {
    View view = this.view;
    // Removes itself first, so it acts on a single frame only.
    view.getViewTreeObserver().removeOnPreDrawListener(this);
    ExpandableBehavior behavior = this.behavior;
    if (behavior.currentState == expandedState) {
      ExpandableAnchor anchor;
      ExpandableAnchor anchor1 = anchor = this.anchor;
      // The anchor must be a FloatingActionButton, or the cast throws. Its helper's expanded flag
      // is passed along, with false as the last argument.
      behavior.onExpandedStateChange((View)anchor, view,
          ((FloatingActionButton)anchor1).expandableWidgetHelper.expanded, false);
    }
    // Returning false cancels the current draw pass.
    return false;
  }
}
