// Stand-in for com.google.protobuf.MessageSchema (protobuf-lite runtime). The info strings of this
// code's messages are empty, so the schema is made by reflection: the fields that the message class
// declares, taken in the order of the objects that its BUILD_MESSAGE_INFO answer lists. Field
// numbers follow that order (1, 2, ...); "bitFieldN_" entries are the hasbit words, a Class after a
// list names its element message, an EnumVerifier after an int marks an enum. An empty name stands
// for a declared field that the list does not name (taken in declaration order). The wire type of
// each field comes from its Java type.
package com.google.protobuf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class MessageSchema<T> {
    private static final int INT = 0, LONG = 1, BOOL = 2, FLOAT = 3, DOUBLE = 4, STRING = 5, BYTES = 6,
            MESSAGE = 7, LIST = 8, INT_LIST = 9, LONG_LIST = 10;

    private static final Map<Class<?>, MessageSchema<?>> schemas = new ConcurrentHashMap<>();

    private static final class FieldInfo {
        int number;
        Field field;
        int kind;
        Class<?> elementClass;
        int hasBit = -1;
    }

    private final Field[] hasBitWords;
    private final List<FieldInfo> fields = new ArrayList<>();
    private final Field[] allFields;

    @SuppressWarnings("unchecked")
    public static <T> MessageSchema<T> forClass(Class<T> clazz) {
        MessageSchema<?> schema = schemas.get(clazz);
        if (schema == null) {
            schema = new MessageSchema<T>(clazz);
            schemas.put(clazz, schema);
        }
        return (MessageSchema<T>) schema;
    }

    private MessageSchema(Class<T> clazz) {
        Map<String, Field> declared = new LinkedHashMap<>();
        List<Field> all = new ArrayList<>();
        for (Field f : clazz.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers())) {
                continue;
            }
            f.setAccessible(true);
            declared.put(f.getName(), f);
            all.add(f);
        }
        allFields = all.toArray(new Field[0]);
        GeneratedMessageLite defaultInstance = GeneratedMessageLite.getDefaultInstance(clazz.asSubclass(GeneratedMessageLite.class));
        RawMessageInfo info = (RawMessageInfo) defaultInstance.dynamicMethod(GeneratedMessageLite.BUILD_MESSAGE_INFO);
        List<Field> words = new ArrayList<>();
        Set<String> named = new HashSet<>();
        List<FieldInfo> unnamed = new ArrayList<>();
        FieldInfo last = null;
        for (Object o : info.getObjects()) {
            if (o instanceof String) {
                String name = (String) o;
                if (name.matches("bitField\\d+_") && declared.containsKey(name)) {
                    words.add(declared.get(name));
                    named.add(name);
                    continue;
                }
                last = new FieldInfo();
                last.number = fields.size() + 1;
                last.field = declared.get(name);
                if (last.field == null) {
                    unnamed.add(last);
                } else {
                    named.add(name);
                }
                fields.add(last);
            } else if (o instanceof Class && last != null) {
                last.elementClass = (Class<?>) o;
            }
        }
        hasBitWords = words.toArray(new Field[0]);
        if (!unnamed.isEmpty()) {
            List<Field> rest = new ArrayList<>();
            for (Field f : all) {
                if (!named.contains(f.getName()) && f.getName().endsWith("_") && !f.getName().startsWith("memoized")) {
                    rest.add(f);
                }
            }
            for (int i = 0; i < unnamed.size() && i < rest.size(); i++) {
                unnamed.get(i).field = rest.get(i);
            }
        }
        fields.removeIf(fi -> fi.field == null);
        int bit = 0;
        for (FieldInfo fi : fields) {
            fi.kind = kindOf(fi.field.getType());
            if (fi.kind < LIST && hasBitWords.length > 0) {
                fi.hasBit = bit++;
            }
        }
    }

    private static int kindOf(Class<?> type) {
        if (type == int.class) return INT;
        if (type == long.class) return LONG;
        if (type == boolean.class) return BOOL;
        if (type == float.class) return FLOAT;
        if (type == double.class) return DOUBLE;
        if (type == String.class) return STRING;
        if (type == ByteString.class) return BYTES;
        if (GeneratedMessageLite.class.isAssignableFrom(type)) return MESSAGE;
        if (Internal.IntList.class.isAssignableFrom(type)) return INT_LIST;
        if (Internal.LongList.class.isAssignableFrom(type)) return LONG_LIST;
        if (List.class.isAssignableFrom(type)) return LIST;
        throw new IllegalStateException("Field type not supported by the message runtime: " + type);
    }

    private boolean hasBit(Object msg, FieldInfo fi) throws IllegalAccessException {
        if (fi.hasBit < 0 || fi.hasBit / 32 >= hasBitWords.length) {
            return false;
        }
        return (hasBitWords[fi.hasBit / 32].getInt(msg) & (1 << (fi.hasBit % 32))) != 0;
    }

    private void setHasBit(Object msg, FieldInfo fi) throws IllegalAccessException {
        if (fi.hasBit >= 0 && fi.hasBit / 32 < hasBitWords.length) {
            Field word = hasBitWords[fi.hasBit / 32];
            word.setInt(msg, word.getInt(msg) | (1 << (fi.hasBit % 32)));
        }
    }

    private static boolean isDefault(Object value) {
        if (value == null) return true;
        if (value instanceof Integer) return (Integer) value == 0;
        if (value instanceof Long) return (Long) value == 0L;
        if (value instanceof Boolean) return !(Boolean) value;
        if (value instanceof Float) return Float.floatToRawIntBits((Float) value) == 0;
        if (value instanceof Double) return Double.doubleToRawLongBits((Double) value) == 0L;
        if (value instanceof String) return ((String) value).isEmpty();
        if (value instanceof ByteString) return ((ByteString) value).isEmpty();
        if (value instanceof List) return ((List<?>) value).isEmpty();
        return false;
    }

    // ---- writing ----

    public void writeTo(Object message, CodedOutputStream out) throws IOException {
        try {
            for (FieldInfo fi : fields) {
                Object value = fi.field.get(message);
                if (!hasBit(message, fi) && isDefault(value)) {
                    continue;
                }
                switch (fi.kind) {
                    case LIST:
                        for (Object element : (List<?>) value) {
                            out.writeTag(fi.number, CodedInputStream.WIRETYPE_LENGTH_DELIMITED);
                            out.writeByteArrayNoTag(lengthDelimited(element));
                        }
                        break;
                    case INT_LIST:
                    case LONG_LIST: {
                        ByteArrayOutputStream packed = new ByteArrayOutputStream();
                        CodedOutputStream p = CodedOutputStream.newInstance(packed);
                        for (Object element : (List<?>) value) {
                            p.writeUInt64NoTag(((Number) element).longValue());
                        }
                        out.writeTag(fi.number, CodedInputStream.WIRETYPE_LENGTH_DELIMITED);
                        out.writeByteArrayNoTag(packed.toByteArray());
                        break;
                    }
                    default:
                        writeSingle(out, fi.number, fi.kind, value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void writeSingle(CodedOutputStream out, int number, int kind, Object value) throws IOException {
        switch (kind) {
            case INT:
                out.writeTag(number, CodedInputStream.WIRETYPE_VARINT);
                out.writeUInt64NoTag((Integer) value);
                break;
            case LONG:
                out.writeTag(number, CodedInputStream.WIRETYPE_VARINT);
                out.writeUInt64NoTag((Long) value);
                break;
            case BOOL:
                out.writeTag(number, CodedInputStream.WIRETYPE_VARINT);
                out.writeUInt64NoTag((Boolean) value ? 1 : 0);
                break;
            case FLOAT:
                out.writeTag(number, CodedInputStream.WIRETYPE_FIXED32);
                out.writeFixed32NoTag(Float.floatToRawIntBits((Float) value));
                break;
            case DOUBLE:
                out.writeTag(number, CodedInputStream.WIRETYPE_FIXED64);
                out.writeFixed64NoTag(Double.doubleToRawLongBits((Double) value));
                break;
            default:
                out.writeTag(number, CodedInputStream.WIRETYPE_LENGTH_DELIMITED);
                out.writeByteArrayNoTag(lengthDelimited(value));
        }
    }

    private static byte[] lengthDelimited(Object value) {
        if (value instanceof String) return ((String) value).getBytes(Internal.UTF_8);
        if (value instanceof ByteString) return ((ByteString) value).internalBytes();
        if (value instanceof MessageLite) return ((MessageLite) value).toByteArray();
        throw new IllegalStateException("Value not supported by the message runtime: " + value);
    }

    // ---- reading ----

    public void mergeFrom(Object message, CodedInputStreamReader reader, ExtensionRegistryLite registry) throws IOException {
        CodedInputStream in = reader.input;
        try {
            while (true) {
                int tag = in.readTag();
                if (tag == 0) {
                    return;
                }
                FieldInfo fi = byNumber(tag >>> 3);
                int wireType = tag & 7;
                if (fi == null) {
                    if (!in.skipField(tag)) {
                        return;
                    }
                    continue;
                }
                readField(message, fi, wireType, in);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private FieldInfo byNumber(int number) {
        return number >= 1 && number <= fields.size() && fields.get(number - 1).number == number
                ? fields.get(number - 1) : findNumber(number);
    }

    private FieldInfo findNumber(int number) {
        for (FieldInfo fi : fields) {
            if (fi.number == number) return fi;
        }
        return null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void readField(Object message, FieldInfo fi, int wireType, CodedInputStream in) throws IOException, IllegalAccessException {
        Field f = fi.field;
        switch (fi.kind) {
            case INT: f.setInt(message, (int) in.readRawVarint64()); break;
            case LONG: f.setLong(message, in.readRawVarint64()); break;
            case BOOL: f.setBoolean(message, in.readRawVarint64() != 0); break;
            case FLOAT: f.setFloat(message, Float.intBitsToFloat(in.readRawLittleEndian32())); break;
            case DOUBLE: f.setDouble(message, Double.longBitsToDouble(in.readRawLittleEndian64())); break;
            case STRING: f.set(message, new String(in.readByteArray(), Internal.UTF_8)); break;
            case BYTES: f.set(message, ByteString.copyFrom(in.readByteArray())); break;
            case MESSAGE: f.set(message, parseMessage(f.getType(), in.readByteArray())); break;
            case LIST: {
                Internal.ProtobufList list = mutableList(message, f);
                byte[] bytes = in.readByteArray();
                list.add(fi.elementClass != null && GeneratedMessageLite.class.isAssignableFrom(fi.elementClass)
                        ? parseMessage(fi.elementClass, bytes) : new String(bytes, Internal.UTF_8));
                return;
            }
            default: {
                Internal.ProtobufList list = mutableList(message, f);
                if (wireType == CodedInputStream.WIRETYPE_LENGTH_DELIMITED) {
                    CodedInputStream packed = CodedInputStream.newInstance(in.readByteArray());
                    while (!packed.isAtEnd()) {
                        long v = packed.readRawVarint64();
                        list.add(fi.kind == INT_LIST ? (Object) (int) v : (Object) v);
                    }
                } else {
                    long v = in.readRawVarint64();
                    list.add(fi.kind == INT_LIST ? (Object) (int) v : (Object) v);
                }
                return;
            }
        }
        setHasBit(message, fi);
    }

    private static Internal.ProtobufList<?> mutableList(Object message, Field f) throws IllegalAccessException {
        Internal.ProtobufList<?> list = (Internal.ProtobufList<?>) f.get(message);
        if (list == null) {
            list = Internal.IntList.class.isAssignableFrom(f.getType()) ? new IntArrayList()
                    : Internal.LongList.class.isAssignableFrom(f.getType()) ? new LongArrayList() : new ProtobufArrayList<Object>();
            f.set(message, list);
        } else if (!list.isModifiable()) {
            list = list.mutableCopyWithCapacity(list.size() + 10);
            f.set(message, list);
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    private static Object parseMessage(Class<?> type, byte[] bytes) throws InvalidProtocolBufferException {
        GeneratedMessageLite defaultInstance = GeneratedMessageLite.getDefaultInstance((Class<GeneratedMessageLite>) type);
        return GeneratedMessageLite.parseFrom(defaultInstance, bytes);
    }

    // ---- the rest of a message's life ----

    public void makeImmutable(Object message) {
        try {
            for (FieldInfo fi : fields) {
                if (fi.kind >= LIST) {
                    Object list = fi.field.get(message);
                    if (list instanceof Internal.ProtobufList) {
                        ((Internal.ProtobufList<?>) list).makeImmutable();
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        ((GeneratedMessageLite) message).isMutableInstance = false;
    }

    /** Copies every field of {@code from} into {@code to} (used by copy on write). */
    public void copyFields(Object to, Object from) {
        try {
            for (Field f : allFields) {
                f.set(to, f.get(from));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Merges the fields set in {@code from} into {@code to}: singular values replace, lists append. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void mergeFields(Object to, Object from) {
        try {
            for (FieldInfo fi : fields) {
                Object value = fi.field.get(from);
                if (fi.kind >= LIST) {
                    if (!((List<?>) value).isEmpty()) {
                        mutableList(to, fi.field).addAll((List) value);
                    }
                } else if (hasBit(from, fi) || !isDefault(value)) {
                    fi.field.set(to, value);
                    setHasBit(to, fi);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean equals(Object a, Object b) {
        try {
            for (Field word : hasBitWords) {
                if (word.getInt(a) != word.getInt(b)) return false;
            }
            for (FieldInfo fi : fields) {
                if (!Objects.equals(fi.field.get(a), fi.field.get(b))) return false;
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public int hashCode(Object message) {
        try {
            int h = message.getClass().getName().hashCode();
            for (FieldInfo fi : fields) {
                h = 31 * h + Objects.hashCode(fi.field.get(message));
            }
            return h;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public String toString(Object message) {
        StringBuilder sb = new StringBuilder(message.getClass().getSimpleName()).append('{');
        try {
            String sep = "";
            for (FieldInfo fi : fields) {
                Object value = fi.field.get(message);
                if (!isDefault(value)) {
                    sb.append(sep).append(fi.field.getName()).append('=').append(value);
                    sep = ", ";
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return sb.append('}').toString();
    }
}
