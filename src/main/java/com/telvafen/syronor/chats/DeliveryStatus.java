package com.telvafen.syronor.chats;

/**
 * Codes rise with delivery progress, from None 0 to Read 4; code is kept separate from ordinal.
 */
public enum DeliveryStatus {
    None(0),
    Failed(1),
    Sent(2),
    Delivered(3),
    Read(4);

    public final int code;

    DeliveryStatus(int code) {
        this.code = code;
    }
}
