// Stand-in for com.google.protobuf.MessageSchema (protobuf-lite runtime). The info strings of this
// code's messages are empty, so the schema is made by reflection: the fields that the message class
// declares, taken in the order of the objects that its BUILD_MESSAGE_INFO answer lists. Field
// numbers follow that order (1, 2, ...); "bitFieldN_" entries are the hasbit words, a Class after a
// list names its element message, an EnumVerifier after an int marks an enum. An empty name stands
// for a declared field that the list does not name (taken in declaration order). The wire type of
// each field comes from its Java type. A field's presence bit is not always its place in that order
// (the real runtime reads it from the info string): it is taken from the message's own code, where a
// write to the field sits next to `bitFieldN_ |= mask` (see HasBitScan); where the code shows none,
// the fields keep their place in the order.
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
        /** True when the bit was read from the message's code: then the bit alone tells presence. */
        boolean bitFromCode;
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
        Map<String, Integer> scanned = hasBitWords.length > 0 ? HasBitScan.scan(clazz, words) : new LinkedHashMap<>();
        int bit = 0;
        for (FieldInfo fi : fields) {
            fi.kind = kindOf(fi.field.getType());
            if (fi.kind < LIST && hasBitWords.length > 0) {
                Integer b = scanned.get(fi.field.getName());
                fi.bitFromCode = b != null;
                fi.hasBit = b != null ? b : scanned.containsValue(bit) ? -1 : bit;
                bit++;
            }
        }
    }

    /**
     * Reads the class files of a message and its nested classes (its Builder) for the places where a
     * field of the message is written next to {@code bitFieldN_ |= mask} or {@code bitFieldN_ = mask |
     * bitFieldN_}, and answers field name -> presence bit (word index * 32 + bit). Empty when the class
     * files cannot be read.
     */
    static final class HasBitScan {
        private static final int WINDOW = 12;

        static Map<String, Integer> scan(Class<?> clazz, List<Field> words) {
            Map<String, Integer> result = new LinkedHashMap<>();
            Set<Integer> taken = new HashSet<>();
            Map<String, Integer> wordIndex = new LinkedHashMap<>();
            for (int i = 0; i < words.size(); i++) {
                wordIndex.put(words.get(i).getName(), i);
            }
            List<Class<?>> classes = new ArrayList<>();
            classes.add(clazz);
            try {
                for (Class<?> c : clazz.getDeclaredClasses()) {
                    classes.add(c);
                }
            } catch (Throwable ignored) {
                // nested classes that cannot load are not read
            }
            String owner = clazz.getName().replace('.', '/');
            for (Class<?> c : classes) {
                try {
                    byte[] bytes = read(c);
                    if (bytes != null) {
                        new ClassReader(bytes, owner, wordIndex, result, taken).run();
                    }
                } catch (RuntimeException | IOException ignored) {
                    // a class file that cannot be read adds nothing
                }
            }
            return result;
        }

        private static byte[] read(Class<?> c) throws IOException {
            String name = c.getName().replace('.', '/') + ".class";
            ClassLoader loader = c.getClassLoader();
            java.io.InputStream in = loader != null ? loader.getResourceAsStream(name) : ClassLoader.getSystemResourceAsStream(name);
            if (in == null) {
                return null;
            }
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                return out.toByteArray();
            } finally {
                in.close();
            }
        }

        private static final class ClassReader {
            private final java.nio.ByteBuffer b;
            private final String owner;
            private final Map<String, Integer> wordIndex;
            private final Map<String, Integer> result;
            private final Set<Integer> taken;
            private String[] utf8;
            private int[] tags;
            private int[] refA;
            private int[] refB;
            private int[] ints;

            ClassReader(byte[] bytes, String owner, Map<String, Integer> wordIndex, Map<String, Integer> result, Set<Integer> taken) {
                this.b = java.nio.ByteBuffer.wrap(bytes);
                this.owner = owner;
                this.wordIndex = wordIndex;
                this.result = result;
                this.taken = taken;
            }

            void run() {
                if (b.getInt() != 0xCAFEBABE) {
                    return;
                }
                b.getShort();
                b.getShort();
                int count = b.getShort() & 0xFFFF;
                utf8 = new String[count];
                tags = new int[count];
                refA = new int[count];
                refB = new int[count];
                ints = new int[count];
                for (int i = 1; i < count; i++) {
                    int tag = b.get() & 0xFF;
                    tags[i] = tag;
                    switch (tag) {
                        case 1: {
                            byte[] s = new byte[b.getShort() & 0xFFFF];
                            b.get(s);
                            utf8[i] = new String(s, Internal.UTF_8);
                            break;
                        }
                        case 3: ints[i] = b.getInt(); break;
                        case 4: b.getInt(); break;
                        case 5: case 6: b.getLong(); i++; break;
                        case 7: case 8: case 16: case 19: case 20: refA[i] = b.getShort() & 0xFFFF; break;
                        case 9: case 10: case 11: case 12: case 17: case 18:
                            refA[i] = b.getShort() & 0xFFFF;
                            refB[i] = b.getShort() & 0xFFFF;
                            break;
                        case 15: b.get(); b.getShort(); break;
                        default: throw new IllegalStateException("constant tag " + tag);
                    }
                }
                b.getShort();
                b.getShort();
                b.getShort();
                skip((b.getShort() & 0xFFFF) * 2);
                int fieldCount = b.getShort() & 0xFFFF;
                for (int i = 0; i < fieldCount; i++) {
                    skip(6);
                    skipAttributes();
                }
                int methodCount = b.getShort() & 0xFFFF;
                for (int i = 0; i < methodCount; i++) {
                    skip(6);
                    int attributes = b.getShort() & 0xFFFF;
                    for (int a = 0; a < attributes; a++) {
                        String name = utf8[b.getShort() & 0xFFFF];
                        int length = b.getInt();
                        int end = b.position() + length;
                        if ("Code".equals(name)) {
                            skip(4);
                            int codeLength = b.getInt();
                            code(b.position(), codeLength);
                        }
                        b.position(end);
                    }
                }
            }

            private void skip(int n) {
                b.position(b.position() + n);
            }

            private void skipAttributes() {
                int attributes = b.getShort() & 0xFFFF;
                for (int a = 0; a < attributes; a++) {
                    skip(2);
                    skip(b.getInt());
                }
            }

            /** Name of the field of the message that a getfield/putfield operand names, or null. */
            private String ownField(int index) {
                if (index <= 0 || index >= tags.length || tags[index] != 9) {
                    return null;
                }
                int cls = refA[index];
                if (!owner.equals(utf8[refA[cls]])) {
                    return null;
                }
                return utf8[refA[refB[index]]];
            }

            private void code(int start, int length) {
                List<int[]> insns = new ArrayList<>(); // {opcode, operand}
                int pc = 0;
                while (pc < length) {
                    int op = b.get(start + pc) & 0xFF;
                    int operand = 0;
                    int size;
                    switch (op) {
                        case 0x10: operand = b.get(start + pc + 1); size = 2; break;
                        case 0x11: operand = b.getShort(start + pc + 1); size = 3; break;
                        case 0x12: operand = b.get(start + pc + 1) & 0xFF; size = 2; break;
                        case 0x13: case 0x14: operand = b.getShort(start + pc + 1) & 0xFFFF; size = 3; break;
                        case 0x15: case 0x16: case 0x17: case 0x18: case 0x19:
                        case 0x36: case 0x37: case 0x38: case 0x39: case 0x3a:
                        case 0xa9: case 0xbc: size = 2; break;
                        case 0x84: size = 3; break;
                        case 0xb2: case 0xb3: case 0xb4: case 0xb5:
                            operand = b.getShort(start + pc + 1) & 0xFFFF; size = 3; break;
                        case 0xb6: case 0xb7: case 0xb8: case 0xbb: case 0xbd: case 0xc0: case 0xc1:
                        case 0xc6: case 0xc7: size = 3; break;
                        case 0xb9: case 0xba: case 0xc8: case 0xc9: size = 5; break;
                        case 0xc5: size = 4; break;
                        case 0xc4: size = (b.get(start + pc + 1) & 0xFF) == 0x84 ? 6 : 4; break;
                        case 0xaa: {
                            int p = pc + 1 + ((4 - (pc + 1) % 4) % 4);
                            int low = b.getInt(start + p + 4);
                            int high = b.getInt(start + p + 8);
                            size = p + 12 + (high - low + 1) * 4 - pc;
                            break;
                        }
                        case 0xab: {
                            int p = pc + 1 + ((4 - (pc + 1) % 4) % 4);
                            int pairs = b.getInt(start + p + 4);
                            size = p + 8 + pairs * 8 - pc;
                            break;
                        }
                        default:
                            size = (op >= 0x99 && op <= 0xa8) ? 3 : 1;
                    }
                    insns.add(new int[] {op, operand});
                    pc += size;
                }
                for (int i = 2; i < insns.size(); i++) {
                    int[] put = insns.get(i);
                    if (put[0] != 0xb5 || insns.get(i - 1)[0] != 0x80) {
                        continue;
                    }
                    Integer word = wordIndex.get(ownField(put[1]));
                    if (word == null) {
                        continue;
                    }
                    Long mask = null;
                    int first = i - 1;
                    for (int j = i - 2; j >= Math.max(0, i - 4) && mask == null; j--) {
                        mask = constant(insns.get(j));
                        first = j;
                    }
                    if (mask == null || Long.bitCount(mask & 0xFFFFFFFFL) != 1) {
                        continue;
                    }
                    int bit = word * 32 + Long.numberOfTrailingZeros(mask & 0xFFFFFFFFL);
                    if (taken.contains(bit)) {
                        continue;
                    }
                    String field = nearestWrite(insns, first, i);
                    if (field != null && !result.containsKey(field)) {
                        result.put(field, bit);
                        taken.add(bit);
                    }
                }
            }

            private Long constant(int[] insn) {
                int op = insn[0];
                if (op >= 0x02 && op <= 0x08) return (long) (op - 0x03);
                if (op == 0x10 || op == 0x11) return (long) insn[1];
                if ((op == 0x12 || op == 0x13) && insn[1] < tags.length && tags[insn[1]] == 3) return (long) ints[insn[1]];
                return null;
            }

            /** The message field written closest before the OR (else closest after it), not crossing another hasbit write. */
            private String nearestWrite(List<int[]> insns, int first, int put) {
                for (int j = first - 1; j >= Math.max(0, first - WINDOW); j--) {
                    String name = writeOf(insns.get(j));
                    if (name != null) return wordIndex.containsKey(name) ? null : name;
                }
                for (int j = put + 1; j < Math.min(insns.size(), put + 1 + WINDOW); j++) {
                    String name = writeOf(insns.get(j));
                    if (name != null) return wordIndex.containsKey(name) ? null : name;
                }
                return null;
            }

            private String writeOf(int[] insn) {
                return insn[0] == 0xb5 ? ownField(insn[1]) : null;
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
        // A field type not listed here, such as a map field, throws in this stub, although
        // protobuf supports such fields.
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
        // This stub writes straight to a CodedOutputStream, in schema order. Protobuf's writeTo
        // takes a Writer and also writes the message's unknown fields, which this stub neither
        // keeps nor writes.
        try {
            for (FieldInfo fi : fields) {
                Object value = fi.field.get(message);
                if (!hasBit(message, fi) && (fi.bitFromCode || isDefault(value))) {
                    continue;
                }
                switch (fi.kind) {
                    case LIST:
                        for (Object element : (List<?>) value) {
                            out.writeTag(fi.number, CodedInputStream.WIRETYPE_LENGTH_DELIMITED);
                            out.writeByteArrayNoTag(lengthDelimited(element));
                        }
                        break;
                    // Repeated int and long fields are always written packed in this stub,
                    // whatever the field's packed option. Protobuf writes an unpacked field as one
                    // tagged varint per element.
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
            // Every int and long is written as a plain varint in this stub. Protobuf gives
            // sint32/sint64 fields zigzag encoding and fixed32/sfixed32/fixed64/sfixed64 fields
            // fixed-width encoding.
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
        // The registry is never read in this stub, so extensions are not parsed, unlike in
        // protobuf.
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
                    // An unknown field is skipped and dropped in this stub. Protobuf keeps it in
                    // the message's unknown fields, so it is written out again.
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
            // Ints and longs are read as plain varints in this stub, so zigzag and fixed-width
            // fields are not decoded the way protobuf decodes them.
            case INT: f.setInt(message, (int) in.readRawVarint64()); break;
            case LONG: f.setLong(message, in.readRawVarint64()); break;
            case BOOL: f.setBoolean(message, in.readRawVarint64() != 0); break;
            case FLOAT: f.setFloat(message, Float.intBitsToFloat(in.readRawLittleEndian32())); break;
            case DOUBLE: f.setDouble(message, Double.longBitsToDouble(in.readRawLittleEndian64())); break;
            case STRING: f.set(message, new String(in.readByteArray(), Internal.UTF_8)); break;
            case BYTES: f.set(message, ByteString.copyFrom(in.readByteArray())); break;
            // A message field that occurs twice in the input keeps only the later value in this
            // stub, whereas protobuf merges the two messages.
            case MESSAGE: f.set(message, parseMessage(f.getType(), in.readByteArray())); break;
            case LIST: {
                Internal.ProtobufList list = mutableList(message, f);
                byte[] bytes = in.readByteArray();
                // An element with no message class is read as a String in this stub, so a repeated
                // bytes field gets String elements rather than protobuf's ByteString.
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
                // Only list fields are frozen in this stub. Protobuf also makes set message fields
                // and the unknown fields immutable.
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
                } else if (hasBit(from, fi) || (!fi.bitFromCode && !isDefault(value))) {
                    // A set message field in from replaces the one in to in this stub, whereas
                    // protobuf merges the two messages field by field.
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
