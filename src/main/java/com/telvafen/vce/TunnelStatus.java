/*
 * Gives each tunnel state a distinct int code from 0 to 6, running from NO_TUNNEL at 0 to PENDING
 * at 6. A shared INSTANCE accompanies the constants.
 */
package com.telvafen.vce;

public final class TunnelStatus {
    public static final int CONNECTED = 2;
    public static final int CONNECTING = 1;
    public static final int DISCONNECTED = 3;
    public static final TunnelStatus INSTANCE = new TunnelStatus();
    public static final int NO_TUNNEL = 0;
    public static final int PENDING = 6;
    public static final int RESOLVING = 5;
    public static final int STOPPED = 4;
}
