package app.shared;

/**
 * Null-safe comparison of two comparable values (nulls first), as the list comparators use it.
 */
public final class D6_2 {
  private D6_2() {}

  @SuppressWarnings({"unchecked", "rawtypes"})
  public static int a(Comparable a, Comparable b) {
    if (a == b) return 0;
    if (a == null) return -1;
    if (b == null) return 1;
    return a.compareTo(b);
  }
}
