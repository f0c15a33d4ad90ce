/*
 * Callbacks a call raises about its own progress and failed requests; CallContainer's SelfListener
 * implements them.
 */
package com.telvafen.syronor.callkit;

public interface CallSelfListener {

    void RemoteAttachedDataChanged();

    void RequestFailed(int requestType, int responseCode, String responseText);

    void dialing();

    void ended();

    void established();

    void held();

    void hold();

    void ringing();
}
