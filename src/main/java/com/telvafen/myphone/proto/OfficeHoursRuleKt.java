/*
 * Holds a Dsl class whose only state is a private OfficeHoursRule builder, along with an empty
 * Companion and a DaysProxy subclass of DslProxy that adds no members.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.kotlin.DslProxy;

public final class OfficeHoursRuleKt {

    public static final class Dsl {
        private OfficeHoursRule.Builder _builder;

        public static final class Companion {
        }

        public static final class DaysProxy extends DslProxy {
        }
    }
}
