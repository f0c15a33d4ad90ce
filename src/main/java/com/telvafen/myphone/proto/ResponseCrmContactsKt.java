package com.telvafen.myphone.proto;

import app.shared.a0_2;

public final class ResponseCrmContactsKt {

    public static final class Dsl {
        private ResponseCrmContacts.Builder _builder;

        public static final class Companion {
        }

        public static final class EntriesProxy extends a0_2 {
        }
    }
}
