/*
 * Declares a Dsl holder around a ResponseCrmContacts builder, plus empty Companion and
 * EntriesProxy types.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.kotlin.DslProxy;

public final class ResponseCrmContactsKt {

    public static final class Dsl {
        private ResponseCrmContacts.Builder _builder;

        public static final class Companion {
        }

        public static final class EntriesProxy extends DslProxy {
        }
    }
}
