/*
 * Wraps a ResponseWakeupCalls.Builder in a Dsl holder with empty nested Companion and list-proxy
 * marker classes.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.kotlin.DslProxy;

public final class ResponseWakeupCallsKt {

    public static final class Dsl {
        private ResponseWakeupCalls.Builder _builder;


        public static final class Companion {
        }

        public static final class WakeupCallsProxy extends DslProxy {
        }

    }
}
