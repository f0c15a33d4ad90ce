/*
 * Holds a protobuf lite reply reporting success, an error code and type, a message, exception type
 * and message, a custom-message flag and a list of string parameters. The runtime builds it
 * through dynamicMethod; the getters read fields directly. getErrorType maps the stored number
 * through ErrorCodes.fromValue and substitutes a fixed constant when no mapping exists, so it
 * never returns null. hasErrorType reads a presence bit instead of the value.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ResponseAcknowledge extends GeneratedMessageLite implements ResponseAcknowledgeOrBuilder {
    private static final ResponseAcknowledge DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    private int bitField0_;
    private int errorCode_;
    /**
     * Starts at -1 rather than zero.
     */
    private int errorType_ = -1;
    private boolean isCustomMessage_;
    private boolean success_;
    private String message_ = "";
    private String exceptionType_ = "";
    private String exceptionMessage_ = "";
    /**
     * Starts as the shared empty list, so a fresh or default reply reports zero parameters.
     */
    private Internal.ProtobufList parameters_ = ProtobufArrayList.EMPTY_LIST;

    static {
        ResponseAcknowledge responseAcknowledge = new ResponseAcknowledge();
        DEFAULT_INSTANCE = responseAcknowledge;
        GeneratedMessageLite.registerDefaultInstance(ResponseAcknowledge.class, responseAcknowledge);
    }

    public static ResponseAcknowledge getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final boolean hasErrorType() {
        // Tests bit 32 of bitField0_; for example 0x21 & 32 gives 32, so true, while 0x01 & 32
        // gives 0, so false.
        return (this.bitField0_ & 32) != 0;
    }

    // Returns message info, new instances, the builder or the parser, selected by operation index.
    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        Object newMessageInfo;
        switch (StringFormatter.ordinal(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The ErrorCodes verifier sits beside errorType_ so the runtime can check parsed
                // numbers for that enum field.
                Object[] objArr = {"bitField0_", "success_", "errorCode_", "message_", "exceptionType_", "exceptionMessage_", "errorType_", ErrorCodes.ErrorCodesVerifier.INSTANCE, "parameters_", "isCustomMessage_"};
                newMessageInfo = new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
                break;
            case 3:
                return new ResponseAcknowledge();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser suppliouParser = PARSER;
                if (suppliouParser == null) {
                    synchronized (ResponseAcknowledge.class) {
                        suppliouParser = PARSER;
                        if (suppliouParser == null) {
                            suppliouParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = suppliouParser;
                        }
                    }
                }
                return suppliouParser;
            default:
                throw new UnsupportedOperationException();
        }
        return newMessageInfo;
    }

    public final ErrorCodes getErrorType() {
        ErrorCodes fromValue = ErrorCodes.fromValue(this.errorType_);
        // When fromValue returns null, callers get ConferenceWithPinDoesNotExist, so that result
        // alone cannot tell a stored value from an unmapped one; use hasErrorType to check whether
        // the field was set.
        return fromValue == null ? ErrorCodes.ConferenceWithPinDoesNotExist : fromValue;
    }

    public final boolean isCustomMessage() {
        return this.isCustomMessage_;
    }

    public final String getMessage() {
        return this.message_;
    }

    public final int getParametersCount() {
        // Counts entries of the list itself; 0 on the default instance.
        return this.parameters_.size();
    }

    /**
     * Returns the field itself, not a copy, so callers see the same list the message holds.
     */
    public final Internal.ProtobufList<String> getParametersList() {
        return this.parameters_;
    }

    /** The success flag, under the name the request callers read. */
    public final boolean getSuccess() {
        return this.success_;
    }

    /**
     * Reads the same success_ field as getSuccess, so the two always agree.
     */
    public final boolean isSuccess() {
        return this.success_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements ResponseAcknowledgeOrBuilder {
        public Builder(GeneratedMessageLite destructorCallback) {
            super(destructorCallback);
        }
    }
}
