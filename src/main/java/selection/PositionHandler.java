package selection;

/**
 * Says whether it takes care of the item at an adapter position.
 */
public interface PositionHandler {
    boolean handles(int position);
}
