/*
 * Wraps a BossSecretaryRule builder in a DSL that writes through to the builder's instance and
 * builds the finished message.
 */
package com.telvafen.myphone.proto;

public final class BossSecretaryRuleKt {

    public static final class Dsl {
        private final BossSecretaryRule.Builder _builder;

        public static final class Companion {
        }

        public final BossSecretaryRule _build() {
            return (BossSecretaryRule) this._builder.build();
        }

        public final void setEnabled(boolean value) {
            // copyOnWrite runs first so the static setter changes the builder's own copy and not
            // the shared default instance.
            this._builder.copyOnWrite();
            BossSecretaryRule.setEnabled((BossSecretaryRule) this._builder.instance, value);
        }

        public Dsl(BossSecretaryRule.Builder builder) {
            this._builder = builder;
        }
    }
}
