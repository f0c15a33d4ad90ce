/*
 * Nests a Dsl class that holds a RequestGetVoiceMails builder and offers no operations.
 */
package com.telvafen.myphone.proto;

public final class RequestGetVoiceMailsKt {

    public static final class Dsl {
        private RequestGetVoiceMails.Builder _builder;

        public static final class Companion {
        }
    }
}
