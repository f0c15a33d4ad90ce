/*
 * Nests a Dsl type with an unused private QueueAgentStat builder field.
 */
package com.telvafen.myphone.proto;

public final class QueueAgentStatKt {

    public static final class Dsl {
        private QueueAgentStat.Builder _builder;

        public static final class Companion {
        }
    }
}
