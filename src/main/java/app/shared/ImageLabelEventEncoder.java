/*
 * Exposes one shared encoder instance whose class initializer passes Formatter a descriptor
 * builder for inferenceCommonLogEvent and four more field names with the tag numbers 1 to 5.
 */
package app.shared;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import app.format.Formatter;

public final class ImageLabelEventEncoder implements ObjectEncoder {
    public static final ImageLabelEventEncoder INSTANCE = new ImageLabelEventEncoder();

    static {
        // The innermost call runs first with 1 and options, then 2 with imageInfo, 3 with
        // labelCount and 4 with highestConfidence, and tagLast closes the chain with 5.
        Formatter.tagLast(5, Formatter.tagAndNext(4, Formatter.tagAndNext(3, Formatter.tagAndNext(2, Formatter.tagAndNext(1, FieldDescriptor.builder("inferenceCommonLogEvent"), "options"), "imageInfo"), "labelCount"), "highestConfidence"));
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
