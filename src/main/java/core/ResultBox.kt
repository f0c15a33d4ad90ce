package core

/**
 * Carries one result through a reactive chain as a plain value, so that a result which is itself
 * a sealed kind (or null) travels as one type.
 */
data class ResultBox(val value: Any?)
