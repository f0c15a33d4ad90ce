// Stand-in for com.telvafen.vce.ILineListener of the native SIP engine library (not available
// here): the per-line callback given to BizInterface.createLine.
package com.telvafen.vce;

public interface ILineListener {
    void callControlListener(Line line, String uuid);

    void newCall(Line line, ICall call);

    void onConnectionStateChange(boolean isConnected);

    void onTunnelState(Line line, TunnelState state);

    void registered();

    void unregistered(int code);
}
