/*
 * Declares a Dsl class that keeps a private ForwardingProfile.Builder, with an empty nested
 * Companion class.
 */
package com.telvafen.myphone.proto;

public final class ForwardingProfileKt {

    public static final class Dsl {
        private ForwardingProfile.Builder _builder;

        public static final class Companion {
        }

    }

}
