/*
 * Wraps a TimeRange.Builder in a Dsl holder with an empty Companion.
 */
package com.telvafen.myphone.proto;

public final class TimeRangeKt {

    public static final class Dsl {
        private TimeRange.Builder _builder;


        public static final class Companion {
        }

    }
}
