package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.Internal;
import java.util.List;

import util.StringFormatter;

/**
 * The parking places the server reports.
 */
public final class Parkings extends GeneratedMessageLite implements ParkingsOrBuilder {
    private static final Parkings DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private Internal.ProtobufList items_ = GeneratedMessageLite.emptyProtobufList();

    static {
        DEFAULT_INSTANCE = new Parkings();
        registerDefaultInstance(Parkings.class, DEFAULT_INSTANCE);
    }

    public static Parkings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"items_", ParkingInfo.class});
            case 3:
                return new Parkings();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser;
                if ((parser = PARSER) == null) {
                    synchronized (Parkings.class) {
                        if ((parser = PARSER) == null) {
                            parser = new DefaultInstanceBasedParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final List<ParkingInfo> getItemsList() {
        return items_;
    }

    public final int getItemsCount() {
        return items_.size();
    }

    public final ParkingInfo getItems(int index) {
        return (ParkingInfo) items_.get(index);
    }

    private void ensureItemsIsMutable() {
        if (!items_.isModifiable()) {
            items_ = GeneratedMessageLite.mutableCopy(items_);
        }
    }

    public static void addItems(Parkings message, ParkingInfo value) {
        value.getClass();
        message.ensureItemsIsMutable();
        message.items_.add(value);
    }

    public static void addAllItems(Parkings message, Iterable values) {
        message.ensureItemsIsMutable();
        AbstractMessageLite.addAll(values, message.items_);
    }

    public static void clearItems(Parkings message) {
        message.items_ = GeneratedMessageLite.emptyProtobufList();
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements ParkingsOrBuilder {

        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }

        public final Builder addItems(ParkingInfo value) {
            copyOnWrite();
            Parkings.addItems((Parkings) instance, value);
            return this;
        }

        public final Builder addAllItems(Iterable value) {
            copyOnWrite();
            Parkings.addAllItems((Parkings) instance, value);
            return this;
        }

        @Override
        public final Parkings build() {
            return (Parkings) super.build();
        }
    }
}
