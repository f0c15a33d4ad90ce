// Stand-in for com.google.protobuf.kotlin.DslList (protobuf-kotlin-lite's DSL runtime; the served
// artifact needs the real protobuf-javalite runtime, which the stand-in under com.google.protobuf
// replaces). A read-only view of a repeated field of a message builder; P is the field's DslProxy
// type, which selects the add/addAll/set/clear extension functions a generated DSL defines for it.
package com.google.protobuf.kotlin

class DslList<E, P : DslProxy>(private val delegate: List<E>) : List<E> by delegate {
    override fun equals(other: Any?): Boolean = delegate == other

    override fun hashCode(): Int = delegate.hashCode()

    override fun toString(): String = delegate.toString()
}
