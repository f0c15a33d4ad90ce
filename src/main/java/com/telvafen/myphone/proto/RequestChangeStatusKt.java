/*
 * Wraps a RequestChangeStatus.Builder in a Dsl that edits the message being built. Each setter
 * first calls copyOnWrite and then the matching static setter on builder.instance. Each getter
 * reads builder.instance directly, and _build finishes the message through the builder.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;


public final class RequestChangeStatusKt {
    public static final class Dsl {
        /**
         * Set once in the constructor; every read and write in this class goes through this
         * builder's instance.
         */
        private final RequestChangeStatus.Builder _builder;

        public static final class Companion {
        }

        public Dsl(RequestChangeStatus.Builder builder) {
            this._builder = builder;
        }

        public final RequestChangeStatus _build() {
            // build() returns the message typed as the lite base class, so it is cast back. The
            // setters copy before writing, so later edits leave a returned message unchanged.
            Object build = this._builder.build();
            return (RequestChangeStatus) build;
        }

        public final void setCustomMessage(String str) {
            GeneratedMessageLite.Builder builder = this._builder;
            // Must run before the cast, so that builder.instance is a private mutable copy when
            // the static setter writes to it.
            builder.copyOnWrite();
            RequestChangeStatus.setCustomMessage((RequestChangeStatus) builder.instance, str);
        }

        public final void setOverrideAttachedData(String str) {
            GeneratedMessageLite.Builder builder = this._builder;
            builder.copyOnWrite();
            RequestChangeStatus.setOverrideAttachedData((RequestChangeStatus) builder.instance, str);
        }

        public final void setOverrideExpiresSeconds(int i) {
            GeneratedMessageLite.Builder builder = this._builder;
            builder.copyOnWrite();
            RequestChangeStatus.setOverrideExpiresSeconds((RequestChangeStatus) builder.instance, i);
        }

        public final void setOverrideProfileAsOverride() {
            GeneratedMessageLite.Builder builder = this._builder;
            builder.copyOnWrite();
            RequestChangeStatus.setOverrideProfileAsOverride((RequestChangeStatus) builder.instance);
        }

        public final int getProfileId() {
            // No copyOnWrite is needed here, because reading does not change the instance.
            return ((RequestChangeStatus) this._builder.instance).getProfileId();
        }

        public final boolean getQueueStatus() {
            return ((RequestChangeStatus) this._builder.instance).getQueueStatus();
        }

        public final String getCustomMessage() {
            return ((RequestChangeStatus) this._builder.instance).getCustomMessage();
        }

        public final int getOverrideExpiresSeconds() {
            return ((RequestChangeStatus) this._builder.instance).getOverrideExpiresSeconds();
        }

        public final String getOverrideAttachedData() {
            return ((RequestChangeStatus) this._builder.instance).getOverrideAttachedData();
        }

        /** Marks the requested profile as the override (temporary) profile. */
        public final void overrideProfileAsOverride() {
            // Shares the copyOnWrite step and the bit 2048 update with
            // setOverrideProfileAsOverride.
            setOverrideProfileAsOverride();
        }

        public final void setProfileId(int i) {
            GeneratedMessageLite.Builder builder = this._builder;
            builder.copyOnWrite();
            RequestChangeStatus.setProfileId((RequestChangeStatus) builder.instance, i);
        }

        public final void setQueueStatus(boolean z) {
            GeneratedMessageLite.Builder builder = this._builder;
            builder.copyOnWrite();
            RequestChangeStatus.setQueueStatus((RequestChangeStatus) builder.instance, z);
        }
    }
}
