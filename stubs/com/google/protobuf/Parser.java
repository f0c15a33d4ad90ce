// Stand-in for com.google.protobuf.Parser (protobuf-lite runtime): reads a message from bytes.
package com.google.protobuf;

import java.io.InputStream;

public interface Parser<T> {
    T parseFrom(byte[] data) throws InvalidProtocolBufferException;

    T parseFrom(InputStream input) throws InvalidProtocolBufferException;

    T parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException;
}
