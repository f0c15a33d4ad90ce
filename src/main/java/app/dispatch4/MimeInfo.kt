/*
 * An immutable value that holds a type string and an extension string.
 */
package app.dispatch4

data class MimeInfo(
    val type: String,
    val extension: String
)
