/*
 * Declares a Dsl class that keeps a private ForwardInfo.Builder, with an empty nested Companion
 * class.
 */
package com.telvafen.myphone.proto;

public final class ForwardInfoKt {

    public static final class Dsl {
        private ForwardInfo.Builder _builder;

        public static final class Companion {
        }

    }

}
