package app.shared;

import app.format.Formatter;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Encoder whose descriptors name calling source, supported formats, duration and error code,
 * tagged 1 to 4.
 */
public final class ImageRequestEncoder implements ObjectEncoder {
    public static final ImageRequestEncoder instance = new ImageRequestEncoder();

    // Builds the field descriptors; the results are not kept.
    static {
        // Tags follow nesting depth, from 1 for the innermost field up to 4.
        Formatter.finishWithTag(4,
                Formatter.withTagThen(3,
                Formatter.withTagThen(2, Formatter.withTagThen(1, FieldDescriptor.builder("callingSource"), "supportedFormats"), "durationMs"),
                "errorCode"));
    }

    // No input can be encoded: null fails with a NullPointerException, anything else with a ClassCastException.
    @Override
    public final void encode(Object _input, Object _output) {
        if (_input == null) {
            ObjectEncoderContext _context = (ObjectEncoderContext)_output;
            // Throwing null raises a NullPointerException here.
            throw null;
        }
        throw new ClassCastException();
    }
}
