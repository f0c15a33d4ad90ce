/*
 * Nests a Dsl class that holds a RequestGetSystemParameters builder and offers no operations.
 */
package com.telvafen.myphone.proto;

public final class RequestGetSystemParametersKt {

    public static final class Dsl {
        private RequestGetSystemParameters.Builder _builder;

        public static final class Companion {
        }
    }
}
