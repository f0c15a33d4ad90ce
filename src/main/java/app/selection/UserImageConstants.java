/*
 * Holds one constant tag string, folded from two literals at compile time.
 */
package app.selection;

public abstract class UserImageConstants {
  public static final String userImageTag = "ExampleApp." + "UserImage";
}
