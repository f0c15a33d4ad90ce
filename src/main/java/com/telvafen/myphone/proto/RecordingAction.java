package com.telvafen.myphone.proto;

import C5.v_2;
import C5.w;
import C5.x_2;

public enum RecordingAction implements v_2 {
    Start(0),
    Stop(1),
    Pause(2),
    Resume(3);

    private static final w internalValueMap = new w() {};
    private final int value;

    RecordingAction(int value) {
        this.value = value;
    }

    public final int a() {
        return value;
    }

    public static final class RecordingActionVerifier implements x_2 {
        public static final x_2 instance = new RecordingActionVerifier();

        // A number is valid when it maps to one of the constants.
        @Override
        public final boolean a(int i) {
            return (i != 0
                    ? i != 1 ? i != 2 ? i != 3 ? null : RecordingAction.Resume : RecordingAction.Pause
                    : RecordingAction.Stop : RecordingAction.Start) != null;
        }
    }
}
