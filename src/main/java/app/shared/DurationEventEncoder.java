/*
 * Exposes one shared encoder instance whose class initializer passes Formatter a descriptor
 * builder for language, the names durationMs and errorCode, and the tag numbers 1 to 3.
 */
package app.shared;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import app.format.Formatter;

public final class DurationEventEncoder implements ObjectEncoder {
    public static final DurationEventEncoder INSTANCE = new DurationEventEncoder();

    static {
        // The nested calls run inside out: tag 1 comes with the language builder and durationMs,
        // then 2 with errorCode, then tagLast closes with 3, and the returned value is not kept.
        Formatter.tagLast(3, Formatter.tagAndNext(2, Formatter.tagAndNext(1, FieldDescriptor.builder("language"), "durationMs"), "errorCode"));
    }

    @Override
    public final void encode(Object obj, Object context) {
        if (obj == null) {
            ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
