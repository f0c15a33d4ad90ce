/*
 * Fills a static lookup table sized to the number of ActionType constants once, at class
 * initialization: index 1 holds 1, index 4 holds 2, and every other slot holds 0.
 */
package app.contacts2;

import com.telvafen.myphone.proto.ActionType;

public abstract class ActionTypeEnumMap {
    public static final int[] $SwitchMap$com$tcx$myphone$proto$ActionType;

    static {
        int[] actionTypeMap = new int[ActionType.values().length];
        try {
            actionTypeMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            actionTypeMap[4] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tcx$myphone$proto$ActionType = actionTypeMap;
    }
}
