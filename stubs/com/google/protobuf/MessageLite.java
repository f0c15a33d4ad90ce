// Stand-in for com.google.protobuf.MessageLite (protobuf-lite runtime): the message side that the
// connection code serializes.
package com.google.protobuf;

import java.io.IOException;
import java.io.OutputStream;

public interface MessageLite extends MessageLiteOrBuilder {
    byte[] toByteArray();

    int getSerializedSize();

    void writeTo(OutputStream output) throws IOException;

    Parser getParserForType();
}
