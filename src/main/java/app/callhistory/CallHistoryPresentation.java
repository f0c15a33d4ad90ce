/*
 * Bundles a list with a completion flag as a value object: equals, hashCode and toString all
 * derive from both fields, and the list reference is kept as passed, not copied.
 */
package app.callhistory;

import java.util.ArrayList;

/**
 * Items of the call history list together with whether all of them have been loaded.
 */
public final class CallHistoryPresentation {
  public final ArrayList items;
  public final boolean isAllLoaded;

  public CallHistoryPresentation(ArrayList items, boolean isAllLoaded) {
    this.items = items;
    this.isAllLoaded = isAllLoaded;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof CallHistoryPresentation)) return false;
    CallHistoryPresentation that = (CallHistoryPresentation) obj;
    // items must be non-null, since equals and hashCode call methods on it.
    return this.items.equals(that.items) && this.isAllLoaded == that.isAllLoaded;
  }

  @Override
  public int hashCode() {
    int result = items.hashCode();
    // Boolean.hashCode adds 1231 for true and 1237 for false.
    result = 31 * result + Boolean.hashCode(isAllLoaded);
    return result;
  }

  @Override
  public String toString() {
    return "CallHistoryPresentation" +
        "(items=" + items +
        ", isAllLoaded=" + isAllLoaded +
        ")";
  }
}
