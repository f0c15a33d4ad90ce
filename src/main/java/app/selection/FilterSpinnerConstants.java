/*
 * Holds one constant tag string, folded from two literals at compile time.
 */
package app.selection;

public abstract class FilterSpinnerConstants {
  public static final String filterSpinnerTag = "ExampleApp." + "FilterSpinnerAdapter";
}
