// Stand-in for com.telvafen.vce.ICallListener of the native SIP engine library (not available
// here): the engine reports each call's events to it.
package com.telvafen.vce;

public interface ICallListener {
    void RemoteAttachedDataChanged(ICall call);

    void RequestFailed(ICall call, int statusCode, int reason, String message);

    void dialing(ICall call);

    void ended(ICall call);

    void established(ICall call);

    void held(ICall call);

    void hold(ICall call);

    void recovering(ICall call, boolean recovering);

    void ringing(ICall call);

    void videoInStarted(ICall call);

    void videoInStopped(ICall call);

    void videoInWndSizeChanged(ICall call);

    void videoOutStarted(ICall call);

    void videoOutStopped(ICall call);
}
