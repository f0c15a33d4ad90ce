package y;

/**
 * The marker the network watch reads before it asks the context for a system service; it holds
 * nothing of its own.
 */
public final class a_2 {

    public static final Object a = new Object();

    private a_2() {
    }
}
