/*
 * Holds a request with an id and a heard flag, on the lite protobuf runtime. The static setters
 * store a value and set its presence bit. The getters return the stored field directly, so unset
 * values read as 0 and false. RequestSetVoiceMailHeardKt's DSL drives these through a builder, and
 * dynamicMethod supplies the runtime with layout, instances, a builder and a parser made on first
 * use.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestSetVoiceMailHeard extends GeneratedMessageLite implements RequestSetVoiceMailHeardOrBuilder {
    private static final RequestSetVoiceMailHeard DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Bit 1 marks id_ and bit 2 marks isHeard_, so setting both gives 3.
     */
    private int bitField0_;
    private int id_;
    private boolean isHeard_;

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public final int getId() {
        return this.id_;
    }

    public final boolean getIsHeard() {
        return this.isHeard_;
    }

    /**
     * Mutates the passed instance in place, and callers go through a builder that has already
     * called copyOnWrite.
     */
    public static final void setId(RequestSetVoiceMailHeard $this, int value) {
        $this.bitField0_ |= 1;
        $this.id_ = value;
    }

    public static final void setIsHeard(RequestSetVoiceMailHeard $this, boolean value) {
        $this.bitField0_ |= 2;
        $this.isHeard_ = value;
    }

    static {
        // Creating and registering the default before any other use lets the runtime and
        // newBuilder find it by class.
        RequestSetVoiceMailHeard requestSetVoiceMailHeard = new RequestSetVoiceMailHeard();
        DEFAULT_INSTANCE = requestSetVoiceMailHeard;
        GeneratedMessageLite.registerDefaultInstance(RequestSetVoiceMailHeard.class, requestSetVoiceMailHeard);
    }

    // Runtime hook: answers the message runtime's requests by operation ordinal.
    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "", "isHeard_"});
            case 3:
                return new RequestSetVoiceMailHeard();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    Class cls = RequestSetVoiceMailHeard.class;
                    synchronized (cls) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            // PARSER is written only inside the lock after a second null check, so
                            // racing threads end up sharing one parser.
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestSetVoiceMailHeardOrBuilder {
        public Builder(GeneratedMessageLite message) {
            super(message);
        }
    }
}
