package h;

/** Joins two strings, as the network watch builds its callback's tag from its own. */
public final class f_2 {

    private f_2() {
    }

    public static String a(String first, String second) {
        return first + second;
    }
}
