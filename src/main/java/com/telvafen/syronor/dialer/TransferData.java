/*
 * Immutable pair of transfer flags, canTransfer and readyForAttTransfer, compared and hashed by
 * both fields.
 */
package com.telvafen.syronor.dialer;

public final class TransferData {
    public final boolean canTransfer;
    public final boolean readyForAttTransfer;

    /**
     * The ready parameter is stored as readyForAttTransfer.
     */
    public TransferData(boolean canTransfer, boolean ready) {
        this.canTransfer = canTransfer;
        this.readyForAttTransfer = ready;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TransferData)) return false;
        TransferData td = (TransferData) o;
        if (this.canTransfer != td.canTransfer) return false;
        return this.readyForAttTransfer == td.readyForAttTransfer;
    }

    @Override
    public int hashCode() {
        // Example: both true give 1231 * 31 + 1231 = 39392.
        int result = Boolean.hashCode(this.canTransfer);
        result = 31 * result + Boolean.hashCode(this.readyForAttTransfer);
        return result;
    }

    @Override
    public String toString() {
        return "TransferData(canTransfer=" + this.canTransfer + ", readyForAttTransfer=" + this.readyForAttTransfer + ")";
    }
}
