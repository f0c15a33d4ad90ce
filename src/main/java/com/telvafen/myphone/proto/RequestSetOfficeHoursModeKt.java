/*
 * Wraps a RequestSetOfficeHoursMode.Builder in a Dsl class with an empty Companion.
 */
package com.telvafen.myphone.proto;

public final class RequestSetOfficeHoursModeKt {

    public static final class Dsl {

        private RequestSetOfficeHoursMode.Builder _builder;

        public static final class Companion {
        }
    }
}
