package com.telvafen.myphone.proto;

import app.shared.a0_2;

public final class RecordingDataKt {
    public static final class Dsl {
        private RecordingData.Builder _builder;

        public static final class Companion {
        }

        public static final class ParticipantsProxy extends a0_2 {
        }
    }
}
