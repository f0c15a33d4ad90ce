package app.shared;

import app.format.Formatter;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Encoder whose descriptors name error code, cold call flag, input and output formats and options,
 * tagged 1 to 5.
 */
public final class ClassifierOptionsEncoder implements ObjectEncoder {
    public static final ClassifierOptionsEncoder instance = new ClassifierOptionsEncoder();

    // Builds the field descriptors; the results are not kept.
    static {
        // Nested calls give tag 1 to the innermost field and tag 5 to the outermost.
        Formatter.finishWithTag(5,
                Formatter.withTagThen(4,
                Formatter.withTagThen(3,
                Formatter.withTagThen(2, Formatter.withTagThen(1, FieldDescriptor.builder("errorCode"), "isColdCall"), "inputsFormats"),
                "outputFormats"), "options"));
    }

    // No input can be encoded: null fails with a NullPointerException, anything else with a ClassCastException.
    @Override
    public final void encode(Object _input, Object _output) {
        if (_input == null) {
            ObjectEncoderContext _context = (ObjectEncoderContext)_output;
            // Throwing null raises a NullPointerException before the context is ever used.
            throw null;
        }
        throw new ClassCastException();
    }
}
