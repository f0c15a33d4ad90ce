/*
 * Holds the lists of items to select and to deselect as one value. Equality compares both lists
 * element by element, and the hash is toDeselect's hash plus 31 times toSelect's, so a null list
 * in this object makes equals or hashCode throw NullPointerException.
 */
package app.contacts2;

import java.util.ArrayList;

public final class ChooseCommunicationResult {
    public final ArrayList toSelect;
    public final ArrayList toDeselect;

    public ChooseCommunicationResult(ArrayList toSelect, ArrayList toDeselect) {
        this.toSelect = toSelect;
        this.toDeselect = toDeselect;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof ChooseCommunicationResult)) {
            return false;
        }

        ChooseCommunicationResult result = (ChooseCommunicationResult)other;
        return this.toSelect.equals(result.toSelect) && this.toDeselect.equals(result.toDeselect);
    }

    @Override
    public final int hashCode() {
        return this.toDeselect.hashCode() + (this.toSelect.hashCode() * 0x1F);
    }

    @Override
    public final String toString() {
        return "ChooseCommunicationResult(toSelect=" + this.toSelect + ", toDeselect=" + this.toDeselect + ")";
    }
}
