package app.conversation;

/**
 * The text direction heuristics BidiFormatter picks from: the first strong character (left-to-right
 * by default), always left-to-right, and always right-to-left.
 */
public final class TextDirectionHeuristics {
    public static final ActionRouter firstStrongHeuristic = new ActionRouter(null, null, 0);
    public static final ActionRouter ltrHeuristic = new ActionRouter(null, null, 1);
    public static final ActionRouter rtlHeuristic = new ActionRouter(null, null, 2);

    private TextDirectionHeuristics() {
    }
}
