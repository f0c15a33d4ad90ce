// Stand-in for com.google.protobuf.CodedInputStreamReader (protobuf-lite runtime): the reader that
// a schema merges fields from, attached to its CodedInputStream.
package com.google.protobuf;

public final class CodedInputStreamReader {
    public final CodedInputStream input;

    public CodedInputStreamReader(CodedInputStream input) {
        this.input = input;
        input.wrapper = this;
    }

    public static CodedInputStreamReader forCodedInput(CodedInputStream input) {
        return input.wrapper != null ? input.wrapper : new CodedInputStreamReader(input);
    }
}
