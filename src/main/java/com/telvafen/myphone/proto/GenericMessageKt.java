/*
 * Declares a Dsl type holding a GenericMessage builder field, with no methods that use it.
 */
package com.telvafen.myphone.proto;

public final class GenericMessageKt {

    public static final class Dsl {
        private GenericMessage.Builder _builder;

        public static final class Companion {
        }
    }
}
