// Stand-in for com.google.firebase.encoders.ObjectEncoder (Firebase encoders, served only from
// Google's repository): encodes an object field by field.
package com.google.firebase.encoders;

public interface ObjectEncoder<T> extends Encoder<T, ObjectEncoderContext> {
}
