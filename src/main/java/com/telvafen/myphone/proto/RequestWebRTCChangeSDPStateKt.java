/*
 * Declares a Dsl holding a RequestWebRTCChangeSDPState builder, and an empty Companion.
 */
package com.telvafen.myphone.proto;

public final class RequestWebRTCChangeSDPStateKt {

    public static final class Dsl {
        private RequestWebRTCChangeSDPState.Builder _builder;

        public static final class Companion {
        }
    }
}
