/*
 * Nests a Dsl class that keeps a ConferenceState.Builder, with an empty Companion; neither has
 * methods.
 */
package com.telvafen.myphone.proto;

public final class ConferenceStateKt {

    public static final class Dsl {
        private ConferenceState.Builder _builder;

        public static final class Companion {
        }
    }
}
