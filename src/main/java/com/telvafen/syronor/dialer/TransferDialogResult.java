/*
 * Wraps one TransferType as a value object. Two results are equal when they hold the same type
 * constant, and hashCode uses that type's hash.
 */
package com.telvafen.syronor.dialer;

public final class TransferDialogResult {
    public final TransferType type;

    public TransferDialogResult(TransferType type) {
        this.type = type;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransferDialogResult)) {
            return false;
        }
        return this.type == ((TransferDialogResult) obj).type;
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException if the type was null.
        return this.type.hashCode();
    }

    @Override
    public final String toString() {
        return "TransferDialogResult(type=" + this.type + ")";
    }
}
