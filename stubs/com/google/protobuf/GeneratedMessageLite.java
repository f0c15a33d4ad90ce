// Stand-in for com.google.protobuf.GeneratedMessageLite (protobuf-lite runtime; the served jar
// cannot read these messages, whose info strings are empty). The work is done by MessageSchema from
// the fields that each message class declares, in the order its BUILD_MESSAGE_INFO objects give.
package com.google.protobuf;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class GeneratedMessageLite extends AbstractMessageLite {
    // The operations a message answers in dynamicMethod; numbered from 1 (ordinal + 1).
    public static final int GET_MEMOIZED_IS_INITIALIZED = 1;
    public static final int SET_MEMOIZED_IS_INITIALIZED = 2;
    public static final int BUILD_MESSAGE_INFO = 3;
    public static final int NEW_MUTABLE_INSTANCE = 4;
    public static final int NEW_BUILDER = 5;
    public static final int GET_DEFAULT_INSTANCE = 6;
    public static final int GET_PARSER = 7;

    private static final Map<Class<?>, GeneratedMessageLite> defaultInstanceMap = new ConcurrentHashMap<>();

    /** False once the message is built, parsed or registered as a default instance. */
    boolean isMutableInstance = true;

    /** Answers the runtime's requests, selected by the operation number above. */
    protected abstract Object dynamicMethod(int method);

    public static void registerDefaultInstance(Class<?> clazz, GeneratedMessageLite defaultInstance) {
        defaultInstance.isMutableInstance = false;
        defaultInstanceMap.put(clazz, defaultInstance);
    }

    @SuppressWarnings("unchecked")
    public static <T extends GeneratedMessageLite> T getDefaultInstance(Class<T> clazz) {
        GeneratedMessageLite result = defaultInstanceMap.get(clazz);
        if (result == null) {
            try {
                Class.forName(clazz.getName(), true, clazz.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Class initialization cannot fail.", e);
            }
            result = defaultInstanceMap.get(clazz);
        }
        // A class that registers no default instance while it initializes fails here, where
        // protobuf falls back to allocating an instance, asking it for its default instance and
        // registering that.
        if (result == null) {
            throw new IllegalStateException("No default instance for " + clazz.getName());
        }
        return (T) result;
    }

    public GeneratedMessageLite newMutableInstance() {
        return (GeneratedMessageLite) dynamicMethod(NEW_MUTABLE_INSTANCE);
    }

    @Override
    public GeneratedMessageLite getDefaultInstanceForType() {
        return (GeneratedMessageLite) dynamicMethod(GET_DEFAULT_INSTANCE);
    }

    public Builder createBuilder() {
        return (Builder) dynamicMethod(NEW_BUILDER);
    }

    public Builder newBuilderForType() {
        return createBuilder();
    }

    public Builder toBuilder() {
        Builder builder = createBuilder();
        builder.mergeFrom(this);
        return builder;
    }

    public static Builder createBuilder(GeneratedMessageLite prototype) {
        return prototype.toBuilder();
    }

    @Override
    public Parser getParserForType() {
        return (Parser) dynamicMethod(GET_PARSER);
    }

    @Override
    public final boolean isInitialized() {
        return isInitialized(this, true);
    }

    /** The messages here have no required fields, so every message is initialized. */
    public static boolean isInitialized(GeneratedMessageLite message, boolean shouldMemoize) {
        return true;
    }

    public boolean isMutable() {
        return isMutableInstance;
    }

    public void makeImmutable() {
        MessageSchema.forClass(getClass()).makeImmutable(this);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        MessageSchema.forClass(getClass()).writeTo(this, output);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        return MessageSchema.forClass(getClass()).equals(this, other);
    }

    @Override
    public int hashCode() {
        return MessageSchema.forClass(getClass()).hashCode(this);
    }

    @Override
    public String toString() {
        return MessageSchema.forClass(getClass()).toString(this);
    }

    public static <E> Internal.ProtobufList<E> emptyProtobufList() {
        return ProtobufArrayList.emptyList();
    }

    public static Internal.IntList emptyIntList() {
        return IntArrayList.emptyList();
    }

    public static <E> Internal.ProtobufList<E> mutableCopy(Internal.ProtobufList<E> list) {
        int size = list.size();
        return list.mutableCopyWithCapacity(size == 0 ? 10 : size * 2);
    }

    public static Internal.IntList mutableCopy(Internal.IntList list) {
        int size = list.size();
        return list.mutableCopyWithCapacity(size == 0 ? 10 : size * 2);
    }

    public static Internal.LongList mutableCopy(Internal.LongList list) {
        int size = list.size();
        return list.mutableCopyWithCapacity(size == 0 ? 10 : size * 2);
    }

    @SuppressWarnings("unchecked")
    public static <T extends GeneratedMessageLite> T parsePartialFrom(T defaultInstance, CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        GeneratedMessageLite instance = defaultInstance.newMutableInstance();
        MessageSchema<GeneratedMessageLite> schema = MessageSchema.forClass((Class<GeneratedMessageLite>) instance.getClass());
        try {
            schema.mergeFrom(instance, CodedInputStreamReader.forCodedInput(input), registry);
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage(), e);
        }
        schema.makeImmutable(instance);
        return (T) instance;
    }

    public static <T extends GeneratedMessageLite> T parseFrom(T defaultInstance, byte[] data) throws InvalidProtocolBufferException {
        return parsePartialFrom(defaultInstance, CodedInputStream.newInstance(data), ExtensionRegistryLite.getEmptyRegistry());
    }

    public static <T extends GeneratedMessageLite> T parseFrom(T defaultInstance, InputStream input) throws InvalidProtocolBufferException {
        return parsePartialFrom(defaultInstance, CodedInputStream.newInstance(input), ExtensionRegistryLite.getEmptyRegistry());
    }

    /** The parser of a message class; it parses against the default instance it was built with. */
    public static class DefaultInstanceBasedParser implements Parser {
        private final GeneratedMessageLite defaultInstance;

        public DefaultInstanceBasedParser(GeneratedMessageLite defaultInstance) {
            this.defaultInstance = defaultInstance;
        }

        @Override
        public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parsePartialFrom(defaultInstance, input, registry);
        }

        @Override
        public Object parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parsePartialFrom(CodedInputStream.newInstance(data), ExtensionRegistryLite.getEmptyRegistry());
        }

        @Override
        public Object parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return parsePartialFrom(CodedInputStream.newInstance(input), ExtensionRegistryLite.getEmptyRegistry());
        }
    }

    /** A message builder: writes go to a mutable copy that replaces a built message (copy on write). */
    public static class Builder implements MessageLiteOrBuilder, Cloneable {
        protected final GeneratedMessageLite defaultInstance;
        public GeneratedMessageLite instance;

        public Builder(GeneratedMessageLite defaultInstance) {
            this.defaultInstance = defaultInstance;
            this.instance = defaultInstance.newMutableInstance();
        }

        /** Called before each write so that a message already built is never changed. */
        public final void copyOnWrite() {
            if (!instance.isMutableInstance) {
                GeneratedMessageLite copy = defaultInstance.newMutableInstance();
                MessageSchema.forClass(copy.getClass()).copyFields(copy, instance);
                instance = copy;
            }
        }

        public GeneratedMessageLite buildPartial() {
            if (!instance.isMutableInstance) {
                return instance;
            }
            instance.makeImmutable();
            return instance;
        }

        public GeneratedMessageLite build() {
            return buildPartial();
        }

        public Builder clear() {
            instance = defaultInstance.newMutableInstance();
            return this;
        }

        public Builder mergeFrom(GeneratedMessageLite message) {
            // Only the default instance itself is skipped by identity, where protobuf skips any
            // message equal to it; an empty message that is not that object still forces a copy of
            // a built message here.
            if (message != defaultInstance) {
                copyOnWrite();
                MessageSchema.forClass(instance.getClass()).mergeFields(instance, message);
            }
            return this;
        }

        @Override
        public GeneratedMessageLite getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder clone() {
            Builder builder = getDefaultInstanceForType().newBuilderForType();
            builder.mergeFrom(buildPartial());
            return builder;
        }
    }
}
