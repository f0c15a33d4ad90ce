/*
 * Groups a Dsl holder for a RecordingData.Builder, with a Companion type and a participants proxy
 * built on DslProxy.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.kotlin.DslProxy;

public final class RecordingDataKt {
    public static final class Dsl {
        private RecordingData.Builder _builder;

        public static final class Companion {
        }

        public static final class ParticipantsProxy extends DslProxy {
        }
    }
}
