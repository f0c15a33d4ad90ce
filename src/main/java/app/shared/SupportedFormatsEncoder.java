package app.shared;

import app.format.Formatter;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Encoder whose descriptors name supported formats, duration, error code and manual input flag,
 * tagged 1 to 4.
 */
public final class SupportedFormatsEncoder implements ObjectEncoder
{
  public static final SupportedFormatsEncoder instance = new SupportedFormatsEncoder();

  // Builds the field descriptors; the results are not kept.
  static
  {
    // The innermost builder takes tag 1 and the outermost call finishes tag 4.
    Formatter.finishWithTag(4,
        Formatter.withTagThen(3,
        Formatter.withTagThen(2, Formatter.withTagThen(1, FieldDescriptor.builder("supportedFormats"), "durationMs"), "errorCode"),
        "allowManualInput"));
  }

  // No input can be encoded: null fails with a NullPointerException, anything else with a ClassCastException.
  public final void encode(Object input, Object output)
  {
    if (input == null) {
      ObjectEncoderContext context = (ObjectEncoderContext)output;
      // Throwing null raises a NullPointerException here.
      throw null;
    }
    throw new ClassCastException();
  }
}
