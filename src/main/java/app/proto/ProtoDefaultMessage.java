package app.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.GeneratedMessageLite;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.MessageLiteOrBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.RawMessageInfo;
import app.protobuf.MessageBuilder;

public final class ProtoDefaultMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {

    private static final ProtoDefaultMessage DEFAULT_INSTANCE;

    static {
        ProtoDefaultMessage defaultInstance = new ProtoDefaultMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ProtoDefaultMessage.class, defaultInstance);
    }

    // Answers the lite runtime's per-message requests, selected by index.
    @Override
    public final Object dynamicMethod(int i, GeneratedMessageLite message) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(ProtoDefaultMessage.DEFAULT_INSTANCE, "\u0001\0", null);
            case 3:
                return new ProtoDefaultMessage();
            case 4:
                return new MessageBuilder(ProtoDefaultMessage.DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
