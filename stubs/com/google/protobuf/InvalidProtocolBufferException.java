// Stand-in for com.google.protobuf.InvalidProtocolBufferException (protobuf-lite runtime).
package com.google.protobuf;

import java.io.IOException;

public class InvalidProtocolBufferException extends IOException {
    /** Set when the failure came from the underlying input stream rather than from the bytes. */
    private boolean wrappedIoException;

    public InvalidProtocolBufferException(String message) {
        super(message);
    }

    public InvalidProtocolBufferException(String message, Throwable cause) {
        super(message, cause);
    }

    public InvalidProtocolBufferException(Exception cause) {
        super(cause.getMessage(), cause);
    }

    public void setThrownFromInputStream() {
        wrappedIoException = true;
    }

    public boolean getThrownFromInputStream() {
        return wrappedIoException;
    }
}
