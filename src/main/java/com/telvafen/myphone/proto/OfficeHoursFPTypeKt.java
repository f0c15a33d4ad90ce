/*
 * Holds a Dsl class whose only state is a private OfficeHoursFPType builder, plus an empty
 * Companion.
 */
package com.telvafen.myphone.proto;

public final class OfficeHoursFPTypeKt {

    public static final class Dsl {
        private OfficeHoursFPType.Builder _builder;

        public static final class Companion {
        }
    }
}
