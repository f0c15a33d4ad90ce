// Stand-in for com.google.protobuf.MessageLiteOrBuilder (protobuf-lite runtime, whose served jar
// cannot read this code's messages: their info strings are empty).
package com.google.protobuf;

public interface MessageLiteOrBuilder {
    MessageLite getDefaultInstanceForType();

    boolean isInitialized();
}
