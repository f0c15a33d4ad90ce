package selection;

import app.selection.StableIdentifiable;

/**
 * A list item with a stable id, as the selection adapter reads it.
 */
public interface ItemProvider extends StableIdentifiable {
}
