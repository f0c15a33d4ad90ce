/*
 * Wraps a ForwardingProfiles builder in a small DSL. Dsl passes setBossSecretary straight to the
 * wrapped builder, and _build returns the message built from it, so values set beforehand appear
 * in the result.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.kotlin.DslProxy;

public final class ForwardingProfilesKt {

    public static final class Dsl {
        private final ForwardingProfiles.Builder _builder;

        public static final class ItemsProxy extends DslProxy {
        }

        public Dsl(ForwardingProfiles.Builder builder) {
            this._builder = builder;
        }

        public final ForwardingProfiles _build() {
            return (ForwardingProfiles) this._builder.build();
        }

        public final void setBossSecretary(BossSecretaryRule value) {
            this._builder.setBossSecretary(value);
        }

        public static final class Companion {
        }
    }
}
