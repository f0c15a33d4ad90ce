package com.telvafen.myphone.proto;

import com.google.protobuf.kotlin.DslProxy;

public final class ResponseSearchCrmContactsKt {

    public static final class Dsl {
        private ResponseSearchCrmContacts.Builder _builder;

        public static final class EntriesProxy extends DslProxy {
        }

        public static final class Companion {
        }
    }
}
