package app.shared;

import app.format.Formatter;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Encoder whose descriptors name request, result and duration, tagged 1 to 3.
 */
public final class RequestResultEncoder implements ObjectEncoder
{
  public static final RequestResultEncoder instance = new RequestResultEncoder();

  // Builds the field descriptors; the results are not kept.
  static
  {
    // Tags follow nesting depth, from 1 for the innermost field up to 3.
    Formatter.finishWithTag(3, Formatter.withTagThen(2, Formatter.withTagThen(1, FieldDescriptor.builder("request"), "result"), "durationMs"));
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
