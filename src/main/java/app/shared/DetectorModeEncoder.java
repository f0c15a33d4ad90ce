package app.shared;

import app.format.Formatter;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Encoder whose descriptors name detector mode, smoothing ratio and raw size mask flag, tagged 1
 * to 3.
 */
public final class DetectorModeEncoder implements ObjectEncoder {
    public static final DetectorModeEncoder instance = new DetectorModeEncoder();

    // Builds the field descriptors; the results are not kept.
    static {
        // Tags follow nesting depth, from 1 for the innermost field up to 3.
        Formatter.finishWithTag(3,
                Formatter.withTagThen(2, Formatter.withTagThen(1, FieldDescriptor.builder("detectorMode"), "streamModeSmoothingRatio"),
                "rawSizeMaskEnabled"));
    }

    // No input can be encoded: null fails with a NullPointerException, anything else with a ClassCastException.
    @Override
    public final void encode(Object _input, Object _output) {
        if (_input == null) {
            ObjectEncoderContext _context = (ObjectEncoderContext)_output;
            // Throwing null raises a NullPointerException rather than encoding anything.
            throw null;
        }
        throw new ClassCastException();
    }
}
