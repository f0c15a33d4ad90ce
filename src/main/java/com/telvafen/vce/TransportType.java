/*
 * Numbers the transport options SIPT_UDP, SIPT_TCP and SIPT_TLS as 0, 1 and 2.
 */
package com.telvafen.vce;

public final class TransportType {
    public static final TransportType INSTANCE = new TransportType();
    public static final int SIPT_TCP = 1;
    public static final int SIPT_TLS = 2;
    public static final int SIPT_UDP = 0;
}
