/*
 * Defines a protobuf-lite message of file metadata: name, link, size, state, progress, preview
 * flag, width, height, type, format and duration. Enum-valued fields are stored as raw ints and
 * mapped to constants only in their getters, which return a fixed constant when a number has no
 * match. The static block creates and registers the default instance, which getDefaultInstance and
 * dynamicMethod return. dynamicMethod also supplies field metadata, new instances, builders and a
 * parser created on first request.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ChatFile extends GeneratedMessageLite
        implements ChatFileOrBuilder {
    private static final ChatFile DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    private int durationMs_;
    /**
     * String fields start as empty strings, so a fresh instance returns empty text, not null, from
     * getFileName and getFileLink.
     */
    private String fileName_ = "";
    private String fileLink_ = "";
    /**
     * Holds the raw state number, which may have no ChatFileState constant; getFileState maps it.
     */
    private int fileState_;
    private long fileSize_;
    private float progress_;
    private boolean hasPreview_;
    private int height_;
    private int type_;

    private int width_;

    private String format_ = "";

    static {
        DEFAULT_INSTANCE = new ChatFile();
        registerDefaultInstance(ChatFile.class, DEFAULT_INSTANCE);
    }

    /**
     * ChatMessage.getFile returns this instance when its file reference is null, so callers read
     * empty values instead of getting null.
     */
    public static ChatFile getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder
            implements ChatFileOrBuilder {

        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Lists the backing fields by name; fileState_ and type_ are each followed by the
                // verifier that checks their numbers.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "fileName_", "fileLink_", "fileState_", ChatFileState.ChatFileStateVerifier.INSTANCE, "progress_", "hasPreview_", "fileSize_", "width_", "height_", "type_", FileType.FileTypeVerifier.INSTANCE, "format_", "durationMs_"});
            case 3:
                return new ChatFile();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser;
                // The volatile read and the second check inside the lock make racing threads share
                // one parser.
                if ((parser = PARSER) == null) {
                    synchronized (ChatFile.class) {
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

    public final int getDurationMs() {
        return this.durationMs_;
    }

    public final String getFileLink() {
        return this.fileLink_;
    }

    public final String getFileName() {
        return this.fileName_;
    }

    public final long getFileSize() {
        return this.fileSize_;
    }

    public final ChatFileState getFileState() {
        ChatFileState forNumber = ChatFileState.forNumber(this.fileState_);
        // A number with no ChatFileState, such as 7, reads as CF_Uploading, which is also what the
        // initial value 0 maps to.
        return forNumber == null ? ChatFileState.CF_Uploading : forNumber;
    }

    public final boolean getHasPreview() {
        return this.hasPreview_;
    }

    public final int getHeight() {
        return this.height_;
    }

    public final FileType getType() {
        FileType forNumber = FileType.fromValue(this.type_);
        // Returns FT_Uknown whenever FileType.fromValue gives null for the stored number.
        return forNumber == null ? FileType.FT_Uknown : forNumber;
    }

    public final int getWidth() {
        return this.width_;
    }
}
