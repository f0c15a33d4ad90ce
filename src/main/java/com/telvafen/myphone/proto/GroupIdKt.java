/*
 * Wraps a GroupId builder in a Dsl holder with an empty Companion.
 */
package com.telvafen.myphone.proto;

public final class GroupIdKt {
    public static final class Dsl {
        private GroupId.Builder _builder;

        public static final class Companion {
        }
    }
}
