// Stand-in for com.google.firebase.encoders.ValueEncoderContext (Firebase encoders, served only from
// Google's repository): where a ValueEncoder writes its primitive.
package com.google.firebase.encoders;

import java.io.IOException;

public interface ValueEncoderContext {
    ValueEncoderContext add(String value) throws IOException;

    ValueEncoderContext add(long value) throws IOException;

    ValueEncoderContext add(boolean value) throws IOException;
}
