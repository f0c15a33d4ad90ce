// Stand-in for com.telvafen.vce.CallSelfListener of the native SIP engine library (not available
// here): the call's own listener, to which the app forwards the events of that one call.
package com.telvafen.vce;

public interface CallSelfListener {
    void RemoteAttachedDataChanged();

    void RequestFailed(int requestType, int code, String text);

    void dialing();

    void ended();

    void established();

    void held();

    void hold();

    void recovering(boolean active);

    void ringing();

    void videoInStarted();

    void videoInStopped();

    void videoOutStarted();

    void videoOutStopped();

    void videoInWndSizeChanged();
}
