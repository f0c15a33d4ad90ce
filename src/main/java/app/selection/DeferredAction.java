/*
 * Runs one of two deferred jobs. With num 0, dispatchPending pushes the current selection of a
 * RecyclerSelection into its selectionSubject. With num 1, dispatchChildren walks a
 * ControllerHolder's store and dispatches each pending SolverVariable. Any other pairing of num
 * and method does nothing.
 */
package app.selection;

import java.util.ArrayList;
import java.util.Iterator;

import app.media3.ControllerHolder;

import solver.SolverAction;
import solver.SolverVariable;

/*
  The kind of work done is chosen by 'num'; 'myself' holds the object the work is done on.
 */

public final class DeferredAction extends SolverAction {
  public final int num;
  public final Object myself;

  public DeferredAction(int i, Object obj) {
    this.num = i;
    this.myself = obj;
  }

  @Override
  public void dispatchPending() {
    switch (num) {
      case 0:
        RecyclerSelection selection = (RecyclerSelection) myself;
        selection.selectionSubject.onNext(selection.getSelection2());
        return;
      default:
        return;
    }
  }

  @Override
  public void dispatchChildren() {
    switch (num) {
      case 1:
        // myself must be a ControllerHolder whose store is an ArrayList of SolverVariable;
        // otherwise the casts throw ClassCastException.
        Iterator it = ((ArrayList) ((ControllerHolder) myself).store).iterator();
        while (it.hasNext()) {
          SolverVariable drawableEntity = (SolverVariable) it.next();
          if (drawableEntity.isPending()) {
            drawableEntity.dispatch();
          }
        }
        return;
      default:
        return;
    }
  }
}
