// Stand-in for com.google.protobuf.UninitializedMessageException (protobuf-lite runtime).
package com.google.protobuf;

public class UninitializedMessageException extends RuntimeException {
    /**
     * The protobuf class lacks this no-argument constructor.
     */
    public UninitializedMessageException() {
        super("Message was missing required fields.");
    }

    public InvalidProtocolBufferException asInvalidProtocolBufferException() {
        return new InvalidProtocolBufferException(getMessage());
    }
}
