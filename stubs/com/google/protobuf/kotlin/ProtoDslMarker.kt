// Stand-in for com.google.protobuf.kotlin.ProtoDslMarker (protobuf-kotlin-lite's DSL runtime; the
// served artifact needs the real protobuf-javalite runtime, which the stand-in under
// com.google.protobuf replaces). Marks generated DSL classes so that an inner DSL block cannot
// call the setters of an outer one without naming it.
package com.google.protobuf.kotlin

@DslMarker
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class ProtoDslMarker
