/*
 * Holds the items of an audio route dialog and whether the dialog should close, comparing and
 * hashing by both fields.
 */
package com.telvafen.syronor.dialer;

import java.util.ArrayList;

public final class AudioRouteDialogState {
    public final ArrayList items;
    public final boolean closeDialog;

    /**
     * A call with an ArrayList argument resolves to this more specific constructor and keeps that
     * list itself, so later changes to it show through this state.
     */
    public AudioRouteDialogState(ArrayList items, boolean closeDialog) {
        this.items = items;
        this.closeDialog = closeDialog;
    }

    /** The state for items built as any list (the route mapper's), kept as an ArrayList copy. */
    public AudioRouteDialogState(java.util.List items, boolean closeDialog) {
        this(new ArrayList(items), closeDialog);
    }

    @Override
    public boolean equals(Object o) {
        return this == o ||
                o instanceof AudioRouteDialogState &&
                        this.items.equals(((AudioRouteDialogState) o).items) &&
                        this.closeDialog == ((AudioRouteDialogState) o).closeDialog;
    }

    @Override
    public int hashCode() {
        // Example: an empty list hashes to 1, so with closeDialog true the result is 1 * 31 + 1231
        // = 1262, and with false it is 31 + 1237 = 1268.
        int result = items.hashCode();
        result *= 31;
        result += Boolean.hashCode(closeDialog);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AudioRouteDialogState(items=").append(items).append(", closeDialog=").append(closeDialog);
        return builder.append(")").toString();
    }
}
