package app.chat2;

import com.telvafen.syronor.chats.DeliveryStatus;

/**
 * Pairs a recipient id with that recipient's delivery status. Equality requires the same id and
 * the same status instance, since status is compared by reference.
 */
public final class ReceptionInfo {
    public final int recipientId;
    public final DeliveryStatus status;

    public ReceptionInfo(int paramInt, DeliveryStatus paramDeliveryStatus) {
        recipientId = paramInt;
        status = paramDeliveryStatus;
    }

    public final boolean equals(Object paramObject) {
        if (this != paramObject) {
            if ((paramObject instanceof ReceptionInfo)) {
                ReceptionInfo other = (ReceptionInfo) paramObject;
                if ((recipientId != other.recipientId) || (status != other.status)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Combines the two fields with a multiplier of 31. For recipient 5 the result is 5 * 31 +
        // the status hash, which is 155 plus that hash.
        return Integer.hashCode(recipientId) * 31 + status.hashCode();
    }

    public final String toString() {
        return "ReceptionInfo(recipientId=" + recipientId + ", status=" + status + ")";
    }
}
