// Stand-in for com.google.protobuf.Protobuf (protobuf-lite runtime): hands out the schema of a
// message class.
package com.google.protobuf;

public final class Protobuf {
    public static final Protobuf INSTANCE = new Protobuf();

    public static Protobuf getInstance() {
        return INSTANCE;
    }

    public <T> MessageSchema<T> schemaFor(Class<T> messageType) {
        return MessageSchema.forClass(messageType);
    }
}
