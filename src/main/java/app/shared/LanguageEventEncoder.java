/*
 * Exposes one shared encoder instance whose class initializer passes Formatter a descriptor
 * builder for language, the name inferenceCommonLogEvent and the tag numbers 1 and 2.
 */
package app.shared;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import app.format.Formatter;

public final class LanguageEventEncoder implements ObjectEncoder {
    public static final LanguageEventEncoder INSTANCE = new LanguageEventEncoder();

    static {
        // The inner call runs first with tag 1, the language builder and inferenceCommonLogEvent;
        // tagLast then closes with 2, and the returned value is not kept.
        Formatter.tagLast(2, Formatter.tagAndNext(1, FieldDescriptor.builder("language"), "inferenceCommonLogEvent"));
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
