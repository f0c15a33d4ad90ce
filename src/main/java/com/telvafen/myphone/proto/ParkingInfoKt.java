/*
 * Holds a Dsl class whose only state is a private ParkingInfo builder, plus an empty Companion.
 */
package com.telvafen.myphone.proto;

public final class ParkingInfoKt {

    public static final class Dsl {
        private ParkingInfo.Builder _builder;

        public static final class Companion {
        }
    }
}
