/*
 * Holds a Kotlin DSL wrapper whose Dsl keeps a Groups.Builder, alongside empty Companion and
 * ItemsProxy classes.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.kotlin.DslProxy;

public final class GroupsKt {
    public static final class Dsl {
        private Groups.Builder _builder;

        public static final class Companion {
        }

        public static final class ItemsProxy extends DslProxy {
        }
    }
}
