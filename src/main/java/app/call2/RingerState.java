/*
 * Immutable value holding whether the device may ring and whether it may vibrate, with equality
 * and hashing over both flags.
 */
package app.call2;

public final class RingerState {
  public final boolean canRing;
  public final boolean canVibrate;

  public RingerState(boolean canRing, boolean canVibrate) {
    this.canRing = canRing;
    this.canVibrate = canVibrate;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof RingerState)) {
      return false;
    }
    RingerState other = (RingerState)o;
    boolean canRing = other.canRing;
    if (this.canRing != canRing) {
      return false;
    }
    return this.canVibrate == other.canVibrate;
  }

  @Override
  public final int hashCode() {
    int hash = Boolean.hashCode(canRing) * 31;
    return Boolean.hashCode(canVibrate) + hash;
  }

  @Override
  public final String toString() {
    // Prints under the name State rather than RingerState.
    return "State(canRing=" + canRing + ", canVibrate=" + canVibrate + ")";
  }
}
