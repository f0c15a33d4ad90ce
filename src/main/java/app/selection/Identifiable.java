package app.selection;

/**
 * SelectionAdapter casts this id to Number when it builds item ids.
 */
public interface Identifiable {
  Comparable getId();
}
