/*
 * Immutable value holding three visibility flags, fwProfile, queue and silentMode, with equality,
 * hashing and text built from all three fields.
 */
package app.desktop;

import app.callflow.FragmentHelpers;
import app.dispatch.MiscUtilsKt;

public final class ActionItemsVisibility {
    public final boolean fwProfile;
    public final boolean queue;
    public final boolean silentMode;

    public ActionItemsVisibility(boolean fwProfile, boolean queue, boolean silentMode) {
        this.fwProfile = fwProfile;
        this.queue = queue;
        this.silentMode = silentMode;
    }

    /**
     * Compares the flags in declaration order and stops at the first mismatch; any object that is
     * not an ActionItemsVisibility, null included, is unequal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionItemsVisibility)) {
            return false;
        }
        ActionItemsVisibility actionItemsVisibility = (ActionItemsVisibility) obj;
        if (this.fwProfile != actionItemsVisibility.fwProfile) {
            return false;
        }
        if (this.queue != actionItemsVisibility.queue) {
            return false;
        }
        return this.silentMode == actionItemsVisibility.silentMode;
    }

    public int hashCode() {
        // The fwProfile hash times 31 is folded with queue by MiscUtilsKt.combineBooleanHash, and
        // silentMode's hash is added last, so equal objects give equal hashes.
        return Boolean.hashCode(this.silentMode) + MiscUtilsKt.combineBooleanHash(Boolean.hashCode(this.fwProfile) * 31, this.queue, 31);
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("ActionItemsVisibility(fwProfile=");
        stringBuilder.append(this.fwProfile);
        stringBuilder.append(", queue=");
        stringBuilder.append(this.queue);
        stringBuilder.append(", silentMode=");
        // FragmentHelpers.appendFlagged adds silentMode and the closing parenthesis, and its
        // return value is the resulting text.
        return FragmentHelpers.appendFlagged(")", stringBuilder, this.silentMode);
    }
}
