/*
 * Broadcast receiver that, on each broadcast, reads the owner's current ringer state and pushes it
 * into the owner's dndSubject. Subscribers therefore get a fresh state every time a broadcast
 * arrives.
 */
package app.call2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class StateReceiver extends BroadcastReceiver {
  public final int kind;
  public final DndNotifier owner;

  public StateReceiver(DndNotifier owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void onReceive(Context ctx, Intent intent) {
    // Both branches do the same work, so the kind does not change behaviour.
    switch (kind) {
      case 0: {
        DndNotifier notifier = this.owner;
        RingerState ringerState = notifier.getDndState();
        notifier.dndSubject.onNext(ringerState);
        break;
      }
      default: {
        DndNotifier notifier = this.owner;
        RingerState ringerState = notifier.getDndState();
        notifier.dndSubject.onNext(ringerState);
        break;
      }
    }
  }
}
