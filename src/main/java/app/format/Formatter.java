package app.format;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;

import util.StringFormatter;

/** Pieces of the toString texts of the data classes: each appends to a builder the caller started. */
public final class Formatter {

    private Formatter() {
    }

    /** Appends value and suffix, and gives the whole text. */
    public static String appendAndClose(StringBuilder sb, Object value, String suffix) {
        sb.append(value).append(suffix);
        return sb.toString();
    }

    /** Appends first, middle, second and suffix, leaving the builder open for more. */
    public static void appendPair(StringBuilder sb, Object first, String middle, Object second, String suffix) {
        sb.append(first).append(middle).append(second).append(suffix);
    }

    public static StringBuilder startBuilder(Object first, Object second, String prefix, String middle, String suffix) {
        return StringFormatter.startBuilder(first, second, prefix, middle, suffix);
    }

    // Field descriptors of the encoders: a field is its name with its protobuf field number.

    /** Finishes the field with protobuf number tag. */
    public static FieldDescriptor withTag(int tag, FieldDescriptor.Builder builder) {
        return builder.withProperty(AtProtobuf.builder().tag(tag).build()).build();
    }

    public static FieldDescriptor tagLast(int tag, FieldDescriptor.Builder builder) {
        return withTag(tag, builder);
    }

    public static FieldDescriptor finishWithTag(int tag, FieldDescriptor.Builder builder) {
        return withTag(tag, builder);
    }

    /** Finishes the field with number tag and starts the next one, named nextName. */
    public static FieldDescriptor.Builder withTagThen(int tag, FieldDescriptor.Builder builder, String nextName) {
        withTag(tag, builder);
        return FieldDescriptor.builder(nextName);
    }

    public static FieldDescriptor.Builder tagAndNext(int tag, FieldDescriptor.Builder builder, String nextName) {
        return withTagThen(tag, builder, nextName);
    }

    /** Appends value and suffix, and gives the whole text. */
    public static String appendAndBuild(StringBuilder sb, Object value, String suffix) {
        return appendAndClose(sb, value, suffix);
    }

    /** The prefix followed by the value, e.g. "position - 120". */
    public static String prefixed(Object value, String prefix) {
        return prefix + value;
    }

    /** Logs prefix and value under tag as a warning. */
    public static void formatWithLevel(String prefix, int value, String tag) {
        app.desktop.AppLog.w(tag, prefix + value);
    }
}
