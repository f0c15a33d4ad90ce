/*
 * Wraps a Group builder in a Dsl holder with an empty Companion.
 */
package com.telvafen.myphone.proto;

public final class GroupKt {
    public static final class Dsl {
        private Group.Builder _builder;

        public static final class Companion {
        }
    }
}
