package com.telvafen.myphone.proto;

public final class BossSecretaryRuleKt {

    public static final class Dsl {
        private final BossSecretaryRule.Builder _builder;

        public static final class Companion {
        }

        public final BossSecretaryRule _build() {
            return (BossSecretaryRule) this._builder.a();
        }

        public final void setEnabled(boolean value) {
            this._builder.c();
            BossSecretaryRule.setEnabled((BossSecretaryRule) this._builder.i, value);
        }

        public Dsl(BossSecretaryRule.Builder builder) {
            this._builder = builder;
        }
    }
}
