/*
 * Holds a Dsl class whose only state is a private Param builder, plus an empty Companion.
 */
package com.telvafen.myphone.proto;

public final class ParamKt {

    public static final class Dsl {
        private Param.Builder _builder;

        public static final class Companion {
        }
    }
}
