/*
 * Static table from ActionKind ordinals to the case numbers 1 and 2, sized to the enum's current
 * count of constants.
 */
package app.desktop;

import app.actions.ActionKind;
import app.actions.ActionKindEntry;

public abstract class ActionKindSwitchMap {
    public static final int[] $SwitchMap$app$actions$ActionKind;

    static {
        int[] iArr = new int[ActionKind.values().length];
        try {
            ActionKindEntry entry = ActionKind.FIRST;
            // A NoSuchFieldError here leaves the slot at 0, which matches no case number.
            iArr[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ActionKindEntry entry = ActionKind.FIRST;
            iArr[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$actions$ActionKind = iArr;
    }
}
