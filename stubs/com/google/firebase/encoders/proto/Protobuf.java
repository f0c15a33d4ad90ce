// Stand-in for com.google.firebase.encoders.proto.Protobuf (Firebase encoders, served only from
// Google's repository): a field's protobuf tag and integer encoding.
package com.google.firebase.encoders.proto;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Protobuf {
    enum IntEncoding {
        DEFAULT, SIGNED, FIXED
    }

    int tag();

    IntEncoding intEncoding() default IntEncoding.DEFAULT;
}
