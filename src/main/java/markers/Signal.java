package markers;

/**
 * A value that only signals that something happened (an emission with nothing to carry): Kotlin's
 * Unit under the name the code uses for it, so the steps that take such an emission as Unit accept it.
 */
public final class Signal {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private Signal() {
    }
}
