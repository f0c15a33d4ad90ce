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

    /**
     * The status a message has for one of its recipients, as ChatFunction.deliveryStatusOf reads
     * it: read wins over any status; the status enum maps by position (sent, delivered, failed);
     * no read flag and no status gives None.
     */
    public static DeliveryStatus of(com.telvafen.myphone.proto.ChatRecipientRef r) {
        if (r.getIsRead()) {
            return Read;
        } else if (r.getHasStatus()) {
            switch (r.getStatus().ordinal()) {
                case 0:
                    return Sent;
                case 1:
                    return Delivered;
                default:
                    return Failed;
            }
        }
        return None;
    }

    public static DeliveryStatus deliveryStatusOf(com.telvafen.myphone.proto.ChatRecipientRef r) {
        return of(r);
    }
}
