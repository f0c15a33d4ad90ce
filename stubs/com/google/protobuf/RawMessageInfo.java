// Stand-in for com.google.protobuf.RawMessageInfo (protobuf-lite runtime): what a message answers
// for BUILD_MESSAGE_INFO. The info string of this code's messages is empty; MessageSchema reads the
// objects (hasbit fields, field names in field-number order, message classes, enum verifiers).
package com.google.protobuf;

public final class RawMessageInfo {
    private final MessageLite defaultInstance;
    private final String info;
    private final Object[] objects;

    public RawMessageInfo(MessageLite defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }

    public MessageLite getDefaultInstance() {
        return defaultInstance;
    }

    public String getStringInfo() {
        return info;
    }

    public Object[] getObjects() {
        return objects == null ? new Object[0] : objects;
    }
}
