/*
 * Supplies a value on demand, typed only as Object, so the caller must cast it.
 */
package app.provider;

public interface ValueSource {
  Object get();
}
