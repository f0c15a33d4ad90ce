// Stand-in for com.google.firebase.encoders.proto.AtProtobuf (Firebase encoders, served only from
// Google's repository): builds the @Protobuf annotation value that gives a field its tag.
package com.google.firebase.encoders.proto;

import java.lang.annotation.Annotation;

public final class AtProtobuf {
    private int tag;
    private Protobuf.IntEncoding intEncoding = Protobuf.IntEncoding.DEFAULT;

    public static AtProtobuf builder() {
        return new AtProtobuf();
    }

    public AtProtobuf tag(int tag) {
        this.tag = tag;
        return this;
    }

    public AtProtobuf intEncoding(Protobuf.IntEncoding intEncoding) {
        this.intEncoding = intEncoding;
        return this;
    }

    public Protobuf build() {
        final int t = tag;
        final Protobuf.IntEncoding e = intEncoding;
        // Keeps Object's identity equals and hashCode; the public class's value compares tag and
        // encoding, as the Annotation contract asks.
        return new Protobuf() {
            @Override
            public int tag() {
                return t;
            }

            @Override
            public IntEncoding intEncoding() {
                return e;
            }

            @Override
            public Class<? extends Annotation> annotationType() {
                return Protobuf.class;
            }
        };
    }
}
