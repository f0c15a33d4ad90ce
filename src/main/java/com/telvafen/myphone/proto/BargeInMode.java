package com.telvafen.myphone.proto;

import C5.v_2;
import C5.w;
import C5.x_2;

public enum BargeInMode implements v_2 {
    BargeIn(0),
    Listen(1),
    Whisper(2);

    private static final w internalValueMap = new w() {
    };
    private final int value;

    public static final class BargeInModeVerifier implements x_2 {
        public static final x_2 INSTANCE = new BargeInModeVerifier();

        @Override
        public final boolean a(int i) {
            return (i != 0 ? i != 1 ? i != 2 ? null : BargeInMode.Whisper : BargeInMode.Listen : BargeInMode.BargeIn)
                    != null;
        }
    }

    BargeInMode(int value) {
        this.value = value;
    }
}
