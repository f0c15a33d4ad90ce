/*
 * Immutable holder that copies its target from a ConfigHolderBuilder when constructed.
 */
package app.shared;

public final class ConfigHolder
{
  public final ConfigTarget target;

  public ConfigHolder(ConfigHolderBuilder object)
  {
    this.target = object.target;
  }
}
