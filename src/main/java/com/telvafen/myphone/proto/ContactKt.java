/*
 * Nests a Dsl class holding a private Contact.Builder and an empty Companion class.
 */
package com.telvafen.myphone.proto;

public final class ContactKt {

    public static final class Dsl {
        private Contact.Builder _builder;

        public static final class Companion {
        }
    }
}
