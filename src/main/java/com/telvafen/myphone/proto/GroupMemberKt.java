/*
 * Declares a Dsl holder that keeps a GroupMember.Builder in a private field.
 */
package com.telvafen.myphone.proto;

public final class GroupMemberKt {
    public static final class Dsl {
        private GroupMember.Builder _builder;

        public static final class Companion {
        }
    }
}
