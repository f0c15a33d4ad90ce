/*
 * Single-method interface for anything that can report an int size.
 */
package app.shared;

public abstract interface Sized
{
  public abstract int size();
}
