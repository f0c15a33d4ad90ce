package s8;

/**
 * Builds a log tag: the prefix followed by the name (NetworkStateNotifier's "Dialer." prefix and
 * its class name). The key names the kind of join; an empty name falls back to [fallback].
 */
public final class a_2 {

    private a_2() {
    }

    public static String a(String name, String key, String prefix, String fallback) {
        String base = name == null || name.isEmpty() ? fallback : name;
        return prefix + base;
    }
}
