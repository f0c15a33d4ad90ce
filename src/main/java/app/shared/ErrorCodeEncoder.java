/*
 * Exposes one shared encoder instance; loading the class hands Formatter.tagLast the tag number 1
 * together with a descriptor builder for errorCode, and the returned value is not kept.
 */
package app.shared;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import app.format.Formatter;

public final class ErrorCodeEncoder implements ObjectEncoder {
    public static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();

    static {
        Formatter.tagLast(1, FieldDescriptor.builder("errorCode"));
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
