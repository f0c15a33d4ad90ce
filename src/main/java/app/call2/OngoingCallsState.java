/*
 * Immutable pair of flags: whether any call is ongoing, and whether an ongoing call is incoming.
 * Instances are compared and hashed by both flags. EMPTY is a shared instance with both flags
 * false.
 */
package app.call2;

public final class OngoingCallsState {
  public static final OngoingCallsState EMPTY = new OngoingCallsState(false, false);
  public final boolean hasOngoing;
  public final boolean hasOngoingIncoming;

  public OngoingCallsState(boolean hasOngoing, boolean hasOngoingIncoming) {
    this.hasOngoing = hasOngoing;
    this.hasOngoingIncoming = hasOngoingIncoming;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof OngoingCallsState)) {
      return false;
    }
    OngoingCallsState state = (OngoingCallsState)o;
    boolean other = state.hasOngoing;
    if (hasOngoing != other) {
      return false;
    }
    return hasOngoingIncoming == state.hasOngoingIncoming;
  }

  @Override
  public final int hashCode() {
    // Example: hasOngoing true and hasOngoingIncoming false hash to 1231 * 31 + 1237 = 39398.
    int hash = Boolean.hashCode(hasOngoing) * 31;
    return Boolean.hashCode(hasOngoingIncoming) + hash;
  }

  @Override
  public final String toString() {
    return "OngoingCallsState(hasOngoing=" + hasOngoing + ", hasOngoingIncoming=" + hasOngoingIncoming + ")";
  }
}
