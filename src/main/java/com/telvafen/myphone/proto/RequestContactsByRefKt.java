/*
 * Declares a Dsl class that holds a RequestContactsByRef.Builder, with empty nested Companion and
 * IntRefsProxy classes and no behaviour.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.kotlin.DslProxy;

public final class RequestContactsByRefKt {

    public static final class Dsl {
        private RequestContactsByRef.Builder _builder;

        public static final class Companion {
        }

        public static final class IntRefsProxy extends DslProxy {
        }
    }
}
