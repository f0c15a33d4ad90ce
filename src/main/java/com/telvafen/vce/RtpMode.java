/*
 * Defines RTP mode flags as the distinct single bits 1, 2, 4 and 8, so offer and accept flags can
 * be combined with bitwise OR.
 */
package com.telvafen.vce;

public final class RtpMode {
    public static final int ACCEPT_RTP_AUDIO = 8;
    public static final int ACCEPT_SRTP_AUDIO = 4;
    public static final RtpMode INSTANCE = new RtpMode();
    public static final int OFFER_RTP_AUDIO = 2;
    public static final int OFFER_SRTP_AUDIO = 1;
}
