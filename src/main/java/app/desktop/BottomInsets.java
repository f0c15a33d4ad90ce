/*
 * Immutable pair of a bottom inset height and a keyboard-shown flag, compared field by field.
 */
package app.desktop;

public final class BottomInsets {
    public final int height;
    public final boolean isKeyboardShown;

    public BottomInsets(int height, boolean isKeyboardShown) {
        this.height = height;
        this.isKeyboardShown = isKeyboardShown;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BottomInsets)) {
            return false;
        }
        BottomInsets bottomInsets = (BottomInsets) obj;
        if (this.height != bottomInsets.height) {
            return false;
        }
        return this.isKeyboardShown == bottomInsets.isKeyboardShown;
    }

    public int hashCode() {
        // Height times 31 plus the flag's Boolean hash: height 100 with the keyboard shown gives
        // 3100 + 1231 = 4331.
        return Boolean.hashCode(this.isKeyboardShown) + (Integer.hashCode(this.height) * 31);
    }

    public String toString() {
        return "BottomInsets(height=" + this.height + ", isKeyboardShown=" + this.isKeyboardShown + ")";
    }
}
