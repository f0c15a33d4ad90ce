// Stand-in for com.google.protobuf.InvalidProtocolBufferException (protobuf-lite runtime).
package com.google.protobuf;

import java.io.IOException;

public class InvalidProtocolBufferException extends IOException {
    /** Set when the failure came from the underlying input stream rather than from the bytes. */
    public boolean i;

    public InvalidProtocolBufferException(String message) {
        super(message);
    }

    public InvalidProtocolBufferException(String message, Throwable cause) {
        super(message, cause);
    }

    public InvalidProtocolBufferException(Exception cause) {
        super(cause.getMessage(), cause);
    }
}
