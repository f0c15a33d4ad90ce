/*
 * Protobuf-lite request holding an int id and a String file, each with its own presence bit in
 * bitField0_. Static setters on the message store a value and set its bit. The nested Builder
 * calls copyOnWrite before delegating to those setters, so messages already built stay unchanged.
 * dynamicMethod gives the library the default instance, new instances and builders, the field
 * schema and a lazily created parser.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;

import util.StringFormatter;

public final class RequestPlayRecording extends GeneratedMessageLite implements RequestPlayRecordingOrBuilder {
    private static final RequestPlayRecording DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Presence bits: 0x1 marks id_ as set and 0x2 marks file_. For example, setId(7) then
     * setFile("x") leaves it at 0x3, so hasId can tell an explicit 0 from an unset id.
     */
    private int bitField0_;
    private int id_;
    private String file_ = "";

    static {
        DEFAULT_INSTANCE = new RequestPlayRecording();
        registerDefaultInstance(RequestPlayRecording.class, DEFAULT_INSTANCE);
    }

    public static RequestPlayRecording getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The names list bitField0_ first, then id_ and file_; the library resolves them
                // against the declared fields, so renaming a field without updating this list
                // breaks the schema.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "id_", "file_"});
            case 3:
                return new RequestPlayRecording();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser;
                if ((parser = PARSER) == null) {
                    synchronized (RequestPlayRecording.class) {
                        if ((parser = PARSER) == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final boolean hasId() {
        // False on a fresh or default instance, where getId still returns 0.
        return (this.bitField0_ & 0x1) != 0;
    }

    public final int getId() {
        return this.id_;
    }

    public static void setId(RequestPlayRecording message, int value) {
        // Static and writes the given message in place; the Builder calls copyOnWrite first so no
        // already-built message is touched.
        message.bitField0_ |= 0x1;
        message.id_ = value;
    }

    public final boolean hasFile() {
        return (this.bitField0_ & 0x2) != 0;
    }

    public final String getFile() {
        return this.file_;
    }

    public static void setFile(RequestPlayRecording message, String value) {
        // getClass() throws NullPointerException for null before the bit or field changes, so a
        // failed call leaves the message as it was.
        value.getClass();
        message.bitField0_ |= 0x2;
        message.file_ = value;
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestPlayRecordingOrBuilder {

        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }

        public final Builder setId(int value) {
            // copyOnWrite first gives this builder its own instance when the current one may
            // already have been returned by build().
            copyOnWrite();
            RequestPlayRecording.setId((RequestPlayRecording) instance, value);
            return this;
        }

        public final Builder setFile(String value) {
            copyOnWrite();
            RequestPlayRecording.setFile((RequestPlayRecording) instance, value);
            return this;
        }

        public final int getId() {
            // Reads the builder's pending instance, so it reflects every write made on this
            // builder so far.
            return ((RequestPlayRecording) instance).getId();
        }

        public final String getFile() {
            return ((RequestPlayRecording) instance).getFile();
        }

        @Override
        public final RequestPlayRecording build() {
            return (RequestPlayRecording) super.build();
        }
    }
}
