/*
 * Declares a Dsl class that keeps a private ForwardDestination.Builder, with an empty nested
 * Companion class.
 */
package com.telvafen.myphone.proto;

public final class ForwardDestinationKt {

    public static final class Dsl {
        private ForwardDestination.Builder _builder;

        public static final class Companion {
        }

    }

}
