/*
 * Single-method test on an int position, usable as a lambda.
 */
package app.selection;

public interface SelectionPredicate {
  boolean test(int i);
}
