package app.call2;

import app.chain.ChainStep;
import app.dispatch.MiscUtilsKt;
import app.remote.CallEventStream;
import app.remote.CallScope;

public interface CallHandle {
  /**
   * Wraps the connection's active call events in a chain step; the handle must be a CallConnection
   * or the cast throws.
   */
  static ChainStep toChainStep(final CallHandle handle) {
    CallConnection conn = (CallConnection) handle;
    final CallEventStream call = conn.activeCallEvents;
    final CallScope scope = MiscUtilsKt.createWrapper(call, call);
    CallActivation activation = new CallActivation(conn, true, 0);
    return new ChainStep(scope, 6, activation);
  }
}
