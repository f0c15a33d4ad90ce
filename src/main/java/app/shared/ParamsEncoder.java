package app.shared;

import app.format.Formatter;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Encoder whose descriptors name an inference common log event, image info, error code and params,
 * tagged 1 to 4.
 */
public final class ParamsEncoder implements ObjectEncoder {
    public static final ParamsEncoder instance = new ParamsEncoder();

    // Builds the field descriptors; the results are not kept.
    static {
        // Nesting gives tag 1 to the innermost field and tag 4 to the outermost.
        Formatter.finishWithTag(4,
                Formatter.withTagThen(3,
                Formatter.withTagThen(2, Formatter.withTagThen(1, FieldDescriptor.builder("inferenceCommonLogEvent"), "imageInfo"), "errorCode"),
                "params"));
    }

    // No input can be encoded: null fails with a NullPointerException, anything else with a ClassCastException.
    @Override
    public final void encode(Object _input, Object _output) {
        if (_input == null) {
            ObjectEncoderContext _context = (ObjectEncoderContext)_output;
            // Throwing null raises a NullPointerException before any encoding happens.
            throw null;
        }
        throw new ClassCastException();
    }
}
