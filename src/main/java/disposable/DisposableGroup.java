package disposable;

import io.reactivex.rxjava3.disposables.Disposable;
import rxutil.ResourceSet;

/**
 * A group of subscriptions: [add] keeps one, [clear] disposes those kept and stays usable,
 * [dispose] disposes them and every one added later. [resources] is read under the group's lock.
 */
public final class DisposableGroup implements Disposable {
  public volatile boolean disposed;
  public Object resources = new ResourceSet();

  public boolean add(Disposable d) {
    if (!disposed) {
      synchronized (this) {
        if (!disposed) {
          ((ResourceSet) resources).add(d);
          return true;
        }
      }
    }
    d.dispose();
    return false;
  }

  public void clear() {
    ResourceSet set;
    synchronized (this) {
      set = (ResourceSet) resources;
      resources = new ResourceSet();
    }
    for (Disposable d : set) d.dispose();
  }

  @Override
  public void dispose() {
    if (disposed) return;
    synchronized (this) {
      if (disposed) return;
      disposed = true;
    }
    clear();
  }

  @Override
  public boolean isDisposed() {
    return disposed;
  }
}
