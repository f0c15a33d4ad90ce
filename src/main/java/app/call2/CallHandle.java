/*
 * Turns a call handle into a chain step. The handle must be a CallConnection, or the cast throws
 * ClassCastException. Its active call events, wrapped by createWrapper, become the step's source,
 * together with the code 6 and a CallActivation for the connection.
 */
package app.call2;

import app.chain.ChainStep;
import app.dispatch.MiscUtilsKt;
import io.reactivex.rxjava3.core.Observable;

public interface CallHandle {
  static ChainStep toChainStep(final CallHandle handle) {
    CallConnection conn = (CallConnection) handle;
    @SuppressWarnings("unchecked") final Observable<Object> call = (Observable<Object>) (Observable<?>) conn.getActiveCallEvents();
    final Observable<Object> scope = MiscUtilsKt.createWrapper(call, call);
    CallActivation activation = new CallActivation(conn, true, 0);
    return new ChainStep(scope, 6, activation);
  }
}
