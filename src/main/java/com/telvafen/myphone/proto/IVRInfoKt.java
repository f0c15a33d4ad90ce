/*
 * Holds a Kotlin DSL wrapper whose Dsl keeps an IVRInfo.Builder, alongside an empty Companion
 * class.
 */
package com.telvafen.myphone.proto;

public final class IVRInfoKt {
    public static final class Dsl {
        private IVRInfo.Builder _builder;

        public static final class Companion {
        }
    }
}
