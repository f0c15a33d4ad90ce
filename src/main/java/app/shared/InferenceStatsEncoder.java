/*
 * Encodes a SipFactory through an ObjectEncoderContext as three fields: logEventKey, eventCount
 * and durationStats, whose descriptors are built with Formatter.withTag and 1, 2 and 3.
 */
package app.shared;

import app.format.Formatter;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class InferenceStatsEncoder implements ObjectEncoder {
    public static final InferenceStatsEncoder instance = new InferenceStatsEncoder();
    /**
     * The descriptors are built once at class load and shared by every encode call.
     */
    public static final FieldDescriptor logEventKeyField = Formatter.withTag(1, FieldDescriptor.builder("logEventKey"));
    public static final FieldDescriptor eventCountField = Formatter.withTag(2, FieldDescriptor.builder("eventCount"));
    public static final FieldDescriptor durationStatsField = Formatter.withTag(3, FieldDescriptor.builder("inferenceDurationStats"));
    @Override
    public final void encode(Object _input, Object _output) throws IOException {
        // An input that is not a SipFactory throws ClassCastException. A null input passes the
        // cast and then fails with NullPointerException when the first field is read.
        SipFactory _value = (SipFactory)_input;
        ObjectEncoderContext _context = (ObjectEncoderContext)_output;
        LoggerFactory logEventKey = _value.logEventKey;
        _context.add(logEventKeyField, logEventKey);
        _context.add(eventCountField, _value.eventCount);
        _context.add(durationStatsField, _value.durationStats);
    }
}
