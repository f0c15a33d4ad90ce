/*
 * Each table is indexed by an enum constant's ordinal and gives the case number a switch uses; the
 * static block fills both tables once, when the class loads.
 */
package engine;

/**
 * Ordinal lookup tables for switches over {@link EngineStatus} and {@link Desire}.
 */
public abstract class SwitchMaps {
    /**
     * EngineStatus ordinals 1, 2, 3 and 0 map to cases 1, 2, 3 and 4.
     */
    public static final int[] $SwitchMap$engine$EngineState;

    /**
     * Desire ordinals 1, 0, 2 and 3 map to cases 1, 2, 3 and 4.
     */
    public static final int[] $SwitchMap$engine$Desire;

    static {
        int[] stateMap = new int[EngineStatus.values().length];
        // Each entry has its own try block, so if an enum field lookup throws NoSuchFieldError,
        // that entry stays 0 and the rest are still filled.
        try {
            stateMap[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            EngineStatus stopped = EngineStatus.STOPPED;
            stateMap[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            EngineStatus stopped = EngineStatus.STOPPED;
            stateMap[3] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            EngineStatus stopped = EngineStatus.STOPPED;
            stateMap[0] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$engine$EngineState = stateMap;
        int[] commandMap = new int[Desire.values().length];
        try {
            commandMap[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            Desire stop = Desire.STOP;
            commandMap[0] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            Desire stop = Desire.STOP;
            commandMap[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            Desire stop = Desire.STOP;
            commandMap[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$engine$Desire = commandMap;
    }
}
