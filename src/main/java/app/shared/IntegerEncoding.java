/*
 * Enum of three integer encoding choices, with ordinals 0 to 2 in declaration order.
 */
package app.shared;

public enum IntegerEncoding
{
  DEFAULT,
  SIGNED,
  FIXED;

  IntegerEncoding() {}
}
