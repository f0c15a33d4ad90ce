/*
 * Holds a person's name, number and image URL as plain values.
 */
package app.push

internal data class Person(
  val name: String,
  val number: String,
  val imageUrl: String,
)
