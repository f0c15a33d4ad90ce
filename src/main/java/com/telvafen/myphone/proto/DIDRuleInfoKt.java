/*
 * Nests a Dsl type that keeps a DIDRuleInfo.Builder and an empty Companion.
 */
package com.telvafen.myphone.proto;

public final class DIDRuleInfoKt {

    public static final class Dsl {
        private DIDRuleInfo.Builder _builder;

        public static final class Companion {
        }
    }
}
