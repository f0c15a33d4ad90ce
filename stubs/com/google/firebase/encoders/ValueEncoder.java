// Stand-in for com.google.firebase.encoders.ValueEncoder (Firebase encoders, served only from
// Google's repository): encodes a value as a primitive.
package com.google.firebase.encoders;

public interface ValueEncoder<T> extends Encoder<T, ValueEncoderContext> {
}
