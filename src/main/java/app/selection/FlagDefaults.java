/*
 * Selection policy switched by num: 0 refuses every key, position and multiple selection, and any
 * other value allows them all.
 */
package app.selection;

import app.util.SelectionPolicy;

public final class FlagDefaults extends SelectionPolicy {
  public final int num;

  public FlagDefaults(int i) {
    this.num = i;
  }

  @Override
  public final boolean canSelectKey(Object obj, boolean intersects) {
    switch (this.num) {
      case 0:
        ((Number) obj).longValue();
        return false;
      default:
        return true;
    }
  }

  @Override
  public final boolean canSelectAt(int i) {
    switch (this.num) {
      case 0:
        return false;
      default:
        return true;
    }
  }

  @Override
  public final boolean canSelectMultiple() {
    switch (this.num) {
      case 0:
        return false;
      default:
        return true;
    }
  }
}
