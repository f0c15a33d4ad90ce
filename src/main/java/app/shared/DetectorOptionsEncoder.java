package app.shared;

import app.format.Formatter;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Encoder whose descriptors name an inference common log event, image info and detector options,
 * tagged 1 to 3.
 */
public final class DetectorOptionsEncoder implements ObjectEncoder {
    public static final DetectorOptionsEncoder instance = new DetectorOptionsEncoder();

    // Builds the field descriptors; the results are not kept.
    static {
        // Tags run in field order: the innermost builder gets tag 1 and the outermost call
        // finishes tag 3.
        Formatter.finishWithTag(3,
                Formatter.withTagThen(2, Formatter.withTagThen(1, FieldDescriptor.builder("inferenceCommonLogEvent"), "imageInfo"),
                "detectorOptions"));
    }

    // No input can be encoded: null fails with a NullPointerException, anything else with a ClassCastException.
    @Override
    public final void encode(Object _input, Object _output) {
        if (_input == null) {
            ObjectEncoderContext _context = (ObjectEncoderContext)_output;
            // Throwing null raises a NullPointerException, so null input never reaches the
            // context.
            throw null;
        }
        throw new ClassCastException();
    }
}
