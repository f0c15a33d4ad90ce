// Stand-in for com.google.protobuf.kotlin.DslProxy (protobuf-kotlin-lite's DSL runtime; the served
// artifact needs the real protobuf-javalite runtime, which the stand-in under com.google.protobuf
// replaces). A generated DSL declares one empty subclass per repeated field, only to tell the
// field's DslList and DslMap extension functions apart at compile time.
package com.google.protobuf.kotlin;

public abstract class DslProxy {
}
