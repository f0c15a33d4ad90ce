/*
 * Adds no members to Identifiable; SelectionAdapter casts its items to this type when reading ids.
 */
package app.selection;

public interface StableIdentifiable extends Identifiable {}
