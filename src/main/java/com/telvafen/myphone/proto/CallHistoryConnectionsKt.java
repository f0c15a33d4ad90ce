/*
 * Holds a reference to a CallHistoryConnections builder, with an empty companion and an empty
 * DslProxy subclass named for parties.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.kotlin.DslProxy;

public final class CallHistoryConnectionsKt {

    public static final class Dsl {
        private CallHistoryConnections.Builder _builder;

        public static final class Companion {
        }

        public static final class PartiesProxy extends DslProxy {
        }
    }
}
