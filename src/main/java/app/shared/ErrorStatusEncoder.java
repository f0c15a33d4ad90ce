package app.shared;

import app.format.Formatter;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Encoder whose descriptors name status, filename and line number, tagged 1 to 3.
 */
public final class ErrorStatusEncoder implements ObjectEncoder
{
  public static final ErrorStatusEncoder instance = new ErrorStatusEncoder();

  // Builds the field descriptors; the results are not kept.
  static
  {
    // The innermost builder takes tag 1 and the outermost call finishes tag 3.
    Formatter.finishWithTag(3, Formatter.withTagThen(2, Formatter.withTagThen(1, FieldDescriptor.builder("status"), "filename"), "lineNumber"));
  }

  // No input can be encoded: null fails with a NullPointerException, anything else with a ClassCastException.
  public final void encode(Object input, Object output)
  {
    if (input == null) {
      ObjectEncoderContext context = (ObjectEncoderContext)output;
      throw null;
    }
    throw new ClassCastException();
  }
}
