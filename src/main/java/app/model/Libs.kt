/*
 * Serializable holder pairing a b_2 libraries value with a c_2 licenses value.
 */
package app.model

import kotlinx.serialization.Serializable
import w8.b_2
import w8.c_2

@Serializable
public data class Libs(
    val libraries: b_2,
    val licenses: c_2
)
